/*
 * Dialer key listener for a TextBoxLayout whose input type 3 is Android's
 * InputType.TYPE_CLASS_PHONE.
 */
package melvoRix.ui;

import android.text.method.DialerKeyListener;

class PhoneKeyListener extends DialerKeyListener {
    final TextBoxLayout owner;

    PhoneKeyListener(TextBoxLayout owner) {
        this.owner = owner;
    }

    @Override
    public int getInputType() {
        return 3;
    }
}

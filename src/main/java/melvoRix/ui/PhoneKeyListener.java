package melvoRix.ui;

import android.text.method.DialerKeyListener;

class PhoneKeyListener extends DialerKeyListener {
    final AutofillTarget owner;

    PhoneKeyListener(AutofillTarget owner) {
        this.owner = owner;
    }

    @Override
    public int getInputType() {
        return 3;
    }
}

/*
 * A DigitsKeyListener that keeps a reference to its owning TextBoxLayout and reports input type 3,
 * whatever sign and decimal flags were passed in.
 */
package melvoRix.ui;

import android.text.method.DigitsKeyListener;

import java.util.Locale;

class NumericKeyListener extends DigitsKeyListener {
    final TextBoxLayout owner;

    NumericKeyListener(TextBoxLayout owner, Locale locale, boolean sign, boolean decimal) {
        super(locale, sign, decimal);
        this.owner = owner;
    }

    // InputType.TYPE_CLASS_PHONE
    @Override
    public int getInputType() {
        return 3;
    }
}

/*
 * Static helper that sets the autofill hints on an EditText.
 */
package melvoRix.ui;

import android.widget.EditText;

public final class EditTextAutofill {
    public static void setHints(EditText editText, String[] value) {
        editText.setAutofillHints(value);
    }
}

/*
 * Sets whether an EditText takes part in Android autofill, using the given importance value.
 */
package melvoRix.ui;

import android.widget.EditText;

public final class AutofillHelper2 {
    public static void setAutofillImportance(EditText text, int importance) {
        text.setImportantForAutofill(importance);
    }
}

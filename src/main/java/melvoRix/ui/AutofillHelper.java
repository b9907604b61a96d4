/*
 * Passes an autofill importance mode straight to the given TextBoxLayout.
 */
package melvoRix.ui;

public final class AutofillHelper {
    public static void setAutofillImportance(TextBoxLayout target, int mode){
        target.setImportantForAutofill(mode);
    }
}

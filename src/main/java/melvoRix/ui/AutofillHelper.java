package melvoRix.ui;

public final class AutofillHelper {
    public static void setAutofillImportance(AutofillTarget target, int mode){
        target.setImportantForAutofill(mode);
    }
}

/*
 * Runnable that hides the progress indicator on the form that KonyMain reports as current, and
 * skips the call when that form is null.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

public class MainDismisser implements Runnable {
    final KonyMain main;

    public MainDismisser(KonyMain konyMain) {
        this.main = konyMain;
    }

    /**
     * throw null raises a NullPointerException on every call.
     */
    public Object dispatch(int i, Object... objects) {
        throw null;
    }

    @Override
    public void run() {
        FormLayout currentForm = this.main.ZR();
        if (currentForm != null) {
            currentForm.showProgress(false);
        }
    }
}

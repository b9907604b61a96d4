/*
 * Runnable that refreshes the form registered for the current app id, and does nothing when there
 * is no such form.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

class ActiveScreenRefreshTask implements Runnable {

    @Override
    public void run() {
        FormWidget activeForm = FormWidget.get(KonyMain.currentAppId);
        if (activeForm != null) {
            activeForm.refresh();
        }
    }
}

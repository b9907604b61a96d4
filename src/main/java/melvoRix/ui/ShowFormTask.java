/*
 * Logs the form id, then loads a javascript: URL that calls showdynamicform with that id inside a
 * try block, so a script error is swallowed.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;

class ShowFormTask implements Runnable {
    final String formId;

    ShowFormTask(String string) {
        this.formId = string;
    }

    @Override
    public void run() {
        KonyApplication.yg().log(0, "", "************showTCForm(" + this.formId + ")");
        SessionManager.getInstance().loadUrl("javascript: try { konyhybrid.showdynamicform('" + this.formId + "') } catch(e){}");
    }
}

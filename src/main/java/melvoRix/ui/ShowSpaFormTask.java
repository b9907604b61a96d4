package melvoRix.ui;

import com.solvavo.android.KonyApplication;

class ShowSpaFormTask implements Runnable {

    final String formName;

    ShowSpaFormTask(String formName) {
        this.formName = formName;
    }

    @Override
    public void run() {
        KonyApplication.yg().hmg(0, "", "************showSPAForm(" + this.formName + ")******************");
        SessionManager.getInstance().loadUrl("javascript: try { konyhybrid.showspaform('" + this.formName + "') } catch(e){}");
    }
}

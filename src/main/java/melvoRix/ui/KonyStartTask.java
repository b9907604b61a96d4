/*
 * When run, opens a form for KonyMain.currentAppId, reading the field at run time rather than at
 * construction.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

public class KonyStartTask implements Runnable {
    @Override
    public void run() {
        FormWidget.open(KonyMain.currentAppId);
    }

    public Object dispatch(int code, Object... args) {
        throw null;
    }
}

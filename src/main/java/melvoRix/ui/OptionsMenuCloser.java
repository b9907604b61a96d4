/*
 * Runnable that closes the options menu of the current activity, skipping the call when KonyMain
 * reports no activity.
 */
package melvoRix.ui;

import android.app.Activity;

import com.solvavo.android.KonyMain;

public class OptionsMenuCloser implements Runnable {

    final KonyMain konyMain;

    public OptionsMenuCloser(KonyMain main) {
        this.konyMain = main;
    }

    public Object dispatchEvent(int event, Object... args) {
        throw null;
    }

    @Override
    public void run() {
        Activity activity = KonyMain.getActContext();
        if (activity != null) {
            activity.closeOptionsMenu();
        }
    }
}

/*
 * Runnable that applies a navigation bar colour to the current activity's window and does nothing
 * when there is no activity or window.
 */
package melvoRix.ui;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.solvavo.android.KonyMain;

class WindowFlagSetter implements Runnable {

    final int flags;

    WindowFlagSetter(int animArg) {
        flags = animArg;
    }

    @Override
    public void run() {
        Activity act = KonyMain.getActContext();
        if(act != null) {
            Window currentwindow = act.getWindow();
            if(currentwindow != null) {
                // Without this flag the window does not draw system bar backgrounds, so the
                // navigation bar colour would not show.
                currentwindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                NavigationBarColor.setNavBarColor(currentwindow, flags);
            }
        }
    }

}

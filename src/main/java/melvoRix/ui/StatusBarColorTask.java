/*
 * Sets the status bar color of the current activity's window, and does nothing when there is no
 * activity or window.
 */
package melvoRix.ui;

import android.app.Activity;
import android.view.Window;

import com.solvavo.android.KonyMain;

class StatusBarColorTask implements Runnable {
    final int color;

    StatusBarColorTask(int color) {
        this.color = color;
    }

    @Override
    public void run() {
        Activity activity = KonyMain.getActContext();
        if(activity != null) {
            Window window = activity.getWindow();
            if(window != null) {
                // -0x80000000 is the int 0x80000000, which is Window's
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, needed for a status bar color to be drawn.
                window.addFlags(-0x80000000);
                StatusBarHelper.setStatusBarColor(window, this.color);
            }
        }
    }
}

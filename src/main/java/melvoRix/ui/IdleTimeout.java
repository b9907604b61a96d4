package melvoRix.ui;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.solvavo.android.KonyMain;

/** What the runtime does when the idle time-out fires: closes the keyboard of the current screen. */
public final class IdleTimeout {
    public static void trigger() {
        Activity activity = KonyMain.getActivityContext();
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
            focused.clearFocus();
        }
    }
}

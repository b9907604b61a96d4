/*
 * Static wrapper that applies an ARGB color to a window's status bar.
 */
package melvoRix.ui;

import android.view.Window;

public final class StatusBarHelper {
    public static void setStatusBarColor(Window window, int i) {
        window.setStatusBarColor(i);
    }
}

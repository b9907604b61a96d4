/*
 * Static pass-through returning the window's insets controller, the object used to show or hide
 * system bars.
 */
package melvoRix.ui;

import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Wraps {@link Window#getInsetsController()}.
 */
public final class WindowInsetsHelper9 {
    public static WindowInsetsController getInsetsController(Window window) {
        return window.getInsetsController();
    }
}

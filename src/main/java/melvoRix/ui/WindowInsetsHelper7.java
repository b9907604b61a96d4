/*
 * Returns the window's WindowInsetsController; Window.getInsetsController is available from API
 * level 30.
 */
package melvoRix.ui;

import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsHelper7
{
    public static WindowInsetsController getInsetsController(Window window) {
        return window.getInsetsController();
    }
}

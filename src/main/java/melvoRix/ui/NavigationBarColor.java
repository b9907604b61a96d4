/*
 * Sets the navigation bar color of the given window.
 */
package melvoRix.ui;

import android.view.Window;

public final class NavigationBarColor {
    public static void setNavBarColor(Window window, int color) {
        window.setNavigationBarColor(color);
    }
}

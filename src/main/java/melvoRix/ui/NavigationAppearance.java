/*
 * Reads the light-navigation-bar flag of the window: that bit when it is set, otherwise 0, and
 * also 0 when the window has no insets controller.
 */
package melvoRix.ui;

import android.view.Window;
import android.view.WindowInsetsController;

public final class NavigationAppearance {
    public static int read(Window window) {
        WindowInsetsController controller = window.getInsetsController();
        if (controller == null) {
            return 0;
        }
        return controller.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
    }
}

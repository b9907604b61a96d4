/*
 * Returns the WindowInsets type mask that selects navigation bars.
 */
package melvoRix.ui;

import android.view.WindowInsets;

public final class NavigationInsetsHelper {
    public static int getNavigationBarsType() {
        return WindowInsets.Type.navigationBars();
    }
}

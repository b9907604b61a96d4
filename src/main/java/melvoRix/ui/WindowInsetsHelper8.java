/*
 * Returns the WindowInsets type mask that selects navigation bars.
 */
package melvoRix.ui;

import android.view.WindowInsets;

public final class WindowInsetsHelper8 {
    public static int getNavigationBarsType() {
        return WindowInsets.Type.navigationBars();
    }
}

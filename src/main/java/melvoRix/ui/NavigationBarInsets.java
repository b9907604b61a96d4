package melvoRix.ui;

import android.view.WindowInsets;

/*
 * Returns the WindowInsets type mask for navigation bars.
 */
public final class NavigationBarInsets {
    public static int navigationBarsType() {
        return WindowInsets.Type.navigationBars();
    }
}

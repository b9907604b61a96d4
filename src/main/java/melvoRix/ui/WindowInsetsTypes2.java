/*
 * Returns the window inset type mask for navigation bars.
 */
package melvoRix.ui;

import android.view.WindowInsets;

public final class WindowInsetsTypes2 {
    public static int getNavigationBarsType() {
        return WindowInsets.Type.navigationBars();
    }
}

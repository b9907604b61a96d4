/*
 * Returns the WindowInsets.Type mask for navigation bars, a call available from API level 30.
 */
package melvoRix.ui;

import android.view.WindowInsets;

public final class WindowInsetsHelper5 {
    public static int navigationBarsType() {
        return WindowInsets.Type.navigationBars();
    }
}

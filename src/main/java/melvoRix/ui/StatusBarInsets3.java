/*
 * Returns the WindowInsets status-bar type mask; WindowInsets.Type exists only from Android API
 * 30, so callers must check the level first.
 */
package melvoRix.ui;

import android.view.WindowInsets;

public final class StatusBarInsets3
{
    public static int statusBarsType() {
        return WindowInsets.Type.statusBars();
    }
}

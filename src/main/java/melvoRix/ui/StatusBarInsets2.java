/*
 * Exposes WindowInsets.Type.statusBars() so callers get the status-bar inset type mask.
 */
package melvoRix.ui;

import android.view.WindowInsets;

public final class StatusBarInsets2 {

    public static int statusBarsType() {
        return WindowInsets.Type.statusBars();
    }
}

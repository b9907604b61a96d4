/*
 * Returns the WindowInsets type mask that selects the status-bar insets.
 */
package melvoRix.ui;

import android.view.WindowInsets;

public final class StatusBarInsets4 {
    public static int getStatusBarsType() {
        return WindowInsets.Type.statusBars();
    }
}

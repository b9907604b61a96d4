/*
 * Returns the WindowInsets type mask for the status bars.
 */
package melvoRix.ui;

import android.view.WindowInsets;

public final class WindowInsetsHelper10 {
    public static int getStatusBarsType() {
        return WindowInsets.Type.statusBars();
    }
}

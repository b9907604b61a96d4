/*
 * Returns the WindowInsets type mask for status bars, for use with window inset queries.
 */
package melvoRix.ui;

import android.view.WindowInsets;

public final class StatusBarTypes {
    public static int statusBarsType() {
        return WindowInsets.Type.statusBars();
    }
}

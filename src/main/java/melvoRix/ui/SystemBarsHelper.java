/*
 * Exposes WindowInsets.Type.navigationBars(), the inset type mask for navigation bars.
 */
package melvoRix.ui;

import android.view.WindowInsets;

public final class SystemBarsHelper {

    public static int navigationBarsType() {
        return WindowInsets.Type.navigationBars();
    }
}

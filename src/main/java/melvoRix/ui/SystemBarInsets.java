/*
 * Returns the WindowInsets type mask covering all system bars, for use in inset queries.
 */
package melvoRix.ui;

import android.view.WindowInsets;

public final class SystemBarInsets {
    public static int systemBarsType(){
        return WindowInsets.Type.systemBars();
    }
}

package melvoRix.ui;

import android.view.WindowInsets;

/**
 * Accessor for WindowInsets.Type.navigationBars().
 */

public final class InsetsTypes {
    /**
     * Returns the navigation-bar type mask, for calls such as WindowInsets.getInsets.
     */
    public static int navigationBarsType() {
        return WindowInsets.Type.navigationBars();
    }
}

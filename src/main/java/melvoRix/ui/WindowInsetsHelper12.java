package melvoRix.ui;

import android.view.WindowInsets;

public final class WindowInsetsHelper12
{
    /**
     * Requires API level 30 or higher.
     * @return WindowInsets.Type#navigationBars()
     */
    public static int navigationBarsType() {
        return WindowInsets.Type.navigationBars();
    }
}

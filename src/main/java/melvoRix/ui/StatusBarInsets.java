package melvoRix.ui;

import android.view.WindowInsets;

public final class StatusBarInsets {
    public static int statusBarsType() {
        return WindowInsets.Type.statusBars();
    }
}

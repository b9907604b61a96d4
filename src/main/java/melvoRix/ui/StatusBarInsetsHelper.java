package melvoRix.ui;

import android.view.WindowInsets;

public final class StatusBarInsetsHelper {
    public static int statusBarsTypeValue() {
        return WindowInsets.Type.statusBars();
    }
}

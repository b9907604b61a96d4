package melvoRix.ui;

import android.view.WindowInsets;

public final class StatusBarTypeB {
    public static int statusBars() {
        return WindowInsets.Type.statusBars();
    }
}

package melvoRix.ui;

import android.view.WindowInsets;

public final class StatusBarTypeA {
    public static int statusBars() {
        return WindowInsets.Type.statusBars();
    }
}

package melvoRix.ui;

import android.view.Window;
import android.view.WindowInsetsController;

/** Reads whether the status bar shows light or dark icons (API 30+). */
public final class StatusAppearance {
    public static int read(Window window) {
        WindowInsetsController controller = window.getInsetsController();
        if (controller == null) {
            return 0;
        }
        return controller.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
    }
}

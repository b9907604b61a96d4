package melvoRix.ui;

import android.view.Window;

/** Reads the window's status bar colour at create: the default the status bar returns to. */
public final class StatusAppearance {
    public static int read(Window window) {
        return window.getStatusBarColor();
    }
}

package melvoRix.ui;

import android.view.Window;

public final class WindowCompatHelper {
    /** Hides other apps' overlay windows over this window while it shows (API 31+). */
    public static void setWindowFlag(Window window, boolean hideOverlays) {
        window.setHideOverlayWindows(hideOverlays);
    }
}

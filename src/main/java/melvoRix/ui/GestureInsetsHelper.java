package melvoRix.ui;

import android.graphics.Insets;
import android.view.WindowInsets;

/** The insets of the system gesture areas (API 29). */
public final class GestureInsetsHelper {
    public static Insets getSystemGestureInsets(WindowInsets insets) {
        return insets.getSystemGestureInsets();
    }
}

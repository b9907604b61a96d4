/*
 * Static wrapper that returns the system gesture insets of a WindowInsets object.
 */
package melvoRix.ui;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsHelper2 {
    public static Insets getSystemGestureInsets(WindowInsets windowInsets) {
        return windowInsets.getSystemGestureInsets();
    }
}

package melvoRix.ui;

import android.graphics.Outline;

/**
 * Applies a rounded-rectangle shape to an Outline from edge coordinates and a corner radius, and
 * nothing more.
 */
public final class OutlineUtil {

    public static void applyRoundRect(Outline outline, int left, int top, int right, int bottom,
            float cornerRadius) {
        outline.setRoundRect(left, top, right, bottom, cornerRadius);
    }

}

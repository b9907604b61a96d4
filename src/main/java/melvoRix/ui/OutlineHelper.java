/*
 * Static wrapper that sets the alpha of an Outline to the given float.
 */
package melvoRix.ui;

import android.graphics.Outline;

public final class OutlineHelper {
    public static void setOutlineAlpha(Outline outline, float f) {
        outline.setAlpha(f);
    }
}

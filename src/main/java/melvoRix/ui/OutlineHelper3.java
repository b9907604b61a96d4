/*
 * Static wrapper that sets the alpha of an Outline to the given value.
 */
package melvoRix.ui;

import android.graphics.Outline;

public final class OutlineHelper3 {

    public static void setOutlineAlpha(Outline obj, float f) {
        obj.setAlpha(f);
    }
}

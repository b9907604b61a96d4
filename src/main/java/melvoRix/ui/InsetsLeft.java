/*
 * Gives the left inset, in pixels, of a platform Insets value.
 */
package melvoRix.ui;

import android.graphics.Insets;

public final class InsetsLeft {
    public static int getLeft(Insets insets) {
        return insets.left;
    }
}

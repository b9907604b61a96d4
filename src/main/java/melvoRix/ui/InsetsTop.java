/*
 * Gives the top inset, in pixels, of a platform Insets value.
 */
package melvoRix.ui;

import android.graphics.Insets;

public final class InsetsTop {
    public static int getTop(Insets insets) {
        return insets.top;
    }
}

/*
 * Static helper that returns the right-edge value of an Insets object.
 */
package melvoRix.ui;

import android.graphics.Insets;

public final class InsetsRight {
    public static int getRight(Insets insets) {
        return insets.right;
    }
}

/*
 * Static accessor returning the left inset of an android.graphics.Insets value.
 */
package melvoRix.ui;

import android.graphics.Insets;

public final class InsetsHelper4 {
    public static int getLeft(Insets insets)
    {
        return insets.left;
    }
}

/*
 * Sets the system window insets on a WindowInsets builder and returns that same builder for
 * chaining.
 */
package melvoRix.ui;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsHelper {

    public static WindowInsets.Builder setSystemInsets(WindowInsets.Builder builder, Insets insets) {
        return builder.setSystemWindowInsets(insets);
    }
}

/*
 * Returns the platform outline provider that fits a view's outline to its bounds.
 */
package melvoRix.ui;

import android.view.ViewOutlineProvider;

public final class OutlineProviders {
    public static ViewOutlineProvider bounds() {
        return ViewOutlineProvider.BOUNDS;
    }

}

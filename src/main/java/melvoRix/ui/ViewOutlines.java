/*
 * Returns the platform outline provider that is based on the view's padded bounds.
 */
package melvoRix.ui;

import android.view.ViewOutlineProvider;

public final class ViewOutlines {
    public static ViewOutlineProvider paddedBounds() {
        return ViewOutlineProvider.PADDED_BOUNDS;
    }
}

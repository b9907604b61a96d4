/*
 * Sets the given outline provider on the view; the provider shapes the view's shadow and, when
 * clipping is on, its clip.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewOutlineProvider;

public final class OutlineHelper4 {
    public static void applyOutlineProvider(View view, ViewOutlineProvider provider) {
        view.setOutlineProvider(provider);
    }
}

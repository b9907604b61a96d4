package melvoRix.ui;

import android.graphics.Insets;
import android.view.WindowInsets;

/** The insets of the given types whether or not their bars are shown (API 30). */
public final class InsetsQuery {
    public static Insets getInsetsIgnoringVisibility(WindowInsets insets, int typeMask) {
        return insets.getInsetsIgnoringVisibility(typeMask);
    }
}

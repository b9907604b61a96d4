package melvoRix.ui;

import android.view.View;

/**
 * Sets a view's {@link View.OnApplyWindowInsetsListener}.
 */

public final class WindowInsetsHelper2 {
    /**
     * Replaces any listener already set on the view; passing null removes it.
     */
    public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}

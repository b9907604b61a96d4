/*
 * Static wrapper that hides the window insets in the type mask i through the given controller.
 */
package melvoRix.ui;

import android.view.WindowInsetsController;

public final class WindowInsetsHider {
    public static void hideInsets(WindowInsetsController windowInsetsController, int i) {
        windowInsetsController.hide(i);
    }
}

/*
 * Static forwarder asking the controller to show the given inset types.
 */
package melvoRix.ui;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper {
    public static void showInsets(WindowInsetsController controller, int types) {
        controller.show(types);
    }
}

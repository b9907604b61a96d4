/*
 * Installs a window-insets listener on a view, replacing any listener set before.
 */
package melvoRix.ui;

import android.view.View;

public final class InsetsListenerHelper {
    public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
         view.setOnApplyWindowInsetsListener(listener);
    }
}

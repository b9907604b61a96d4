/*
 * Shows the given window inset types by passing the type mask to WindowInsetsController.show.
 */
package melvoRix.ui;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper11 {
   public static void showInsets(WindowInsetsController windowInsetsController, int types) {
      windowInsetsController.show(types);
   }
}

/*
 * Returns a window's current status bar color from Window.getStatusBarColor.
 */
package melvoRix.ui;

import android.view.Window;

public final class WindowUtils {
   public static int getStatusBarColor(Window window) {
      return window.getStatusBarColor();
   }
}

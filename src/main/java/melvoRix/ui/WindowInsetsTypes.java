/*
 * Returns the WindowInsets type mask for navigation bars.
 */
package melvoRix.ui;

import android.view.WindowInsets;

public final class WindowInsetsTypes {
   public static int navigationBarsType() {
      return WindowInsets.Type.navigationBars();
   }
}

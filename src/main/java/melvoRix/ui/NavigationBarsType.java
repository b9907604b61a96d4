/*
 * Returns the WindowInsets.Type mask for navigation bars, for use in inset queries.
 */
package melvoRix.ui;

import android.view.WindowInsets;

public final class NavigationBarsType {
   public static int navigationBarsType() {
      return WindowInsets.Type.navigationBars();
   }
}

/*
 * Returns the WindowInsets type mask for status bars, for use when querying insets.
 */
package melvoRix.ui;

import android.view.WindowInsets;

public final class InsetsTypes3 {
   public static int getStatusBarsType() {
      return WindowInsets.Type.statusBars();
   }
}

/*
 * Returns the WindowInsets.Type mask for status bars, as a static helper.
 */
package melvoRix.ui;

import android.view.WindowInsets;

public final class WindowInsetsHelper6 {
   public static int statusBarsType() {
      return WindowInsets.Type.statusBars();
   }
}

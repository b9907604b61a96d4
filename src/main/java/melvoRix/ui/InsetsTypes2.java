/*
 * Returns Android's WindowInsets type mask for the navigation bars.
 */
package melvoRix.ui;

import android.view.WindowInsets;

public final class InsetsTypes2 {
  public static int navigationBarsType() {
    return WindowInsets.Type.navigationBars();
  }
}

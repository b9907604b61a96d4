/*
 * Static accessor returning the bottom value of an Insets object.
 */
package melvoRix.ui;

import android.graphics.Insets;

public final class InsetsBottom {
  public static int getBottom(Insets insets) {
      return insets.bottom;
  }
}

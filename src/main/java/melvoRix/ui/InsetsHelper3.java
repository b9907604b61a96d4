package melvoRix.ui;

import android.graphics.Insets;

/**
 * Retrieves the right inset.
 */
public final class InsetsHelper3 {

  public static int getRight(Insets insets) {
    return insets.right;
  }
}

/*
 * Static wrapper returning the insets for a type mask, counted even while those system bars are
 * hidden.
 */
package melvoRix.ui;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsIgnoringVisibility {
  public static Insets getInsetsIgnoringVisibility(WindowInsets insets, int typeMask) {
      return insets.getInsetsIgnoringVisibility(typeMask);
  }
}

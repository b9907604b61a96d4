/*
 * Provides a static helper that builds an Insets value from four edge sizes.
 */
package melvoRix.ui;

import android.graphics.Insets;

public final class InsetsUtils {

  public static Insets createInsets(int left, int top, int right, int bottom) {
    return Insets.of(left, top, right, bottom);
  }
}

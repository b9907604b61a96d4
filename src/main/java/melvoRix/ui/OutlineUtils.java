/*
 * Provides a static helper that gives an Outline a rounded rectangle from edge coordinates and a
 * corner radius.
 */
package melvoRix.ui;

import android.graphics.Outline;

public final class OutlineUtils {

  /**
   * Android-compatible call to {@link Outline#setRoundRect(int,int,int,int,float)} .
   */
  public static void setRoundRect(
      Outline outline, int x1, int y1, int x2, int y2, float rad) {
    outline.setRoundRect(x1, y1, x2, y2, rad);
  }
}

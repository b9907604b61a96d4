/*
 * Static forwarder that sets a rounded-rectangle outline from integer bounds and a corner radius.
 */
package melvoRix.ui;

import android.graphics.Outline;

public final class OutlineHelper2 {
  public static void setRoundRect(Outline outline, int left, int top, int right, int bottom, float radius) {
    outline.setRoundRect(left, top, right, bottom, radius);
  }
}

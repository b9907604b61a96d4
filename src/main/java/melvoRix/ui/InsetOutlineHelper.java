package melvoRix.ui;

import android.graphics.Outline;

public final class InsetOutlineHelper {
  public static void setOutlineRect(Outline outline, int left, int top, int right, int bottom) {
    outline.setRect(left, top, right, bottom);
  }
}

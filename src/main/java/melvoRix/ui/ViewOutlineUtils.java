package melvoRix.ui;

import android.view.View;

public final class ViewOutlineUtils {
  public static void setClipToOutline(View view, boolean value) {
    view.setClipToOutline(value);
  }
}

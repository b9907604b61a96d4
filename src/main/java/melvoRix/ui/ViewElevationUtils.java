package melvoRix.ui;

import android.view.View;

public final class ViewElevationUtils {

  /**
   * Android-compatible call to {@link View#setZ(float)}.
   */
  public static void setElevation(View view, float z) {
    view.setZ(z);
  }
}

package melvoRix.ui;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper3 {
  public static void setBarsBehavior(WindowInsetsController windowInsetsController, int behavior) {
    windowInsetsController.setSystemBarsBehavior(behavior);
  }
}

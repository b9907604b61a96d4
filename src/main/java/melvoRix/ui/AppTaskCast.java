/*
 * Casts any object to ActivityManager.AppTask, throwing ClassCastException for other types.
 */
package melvoRix.ui;

import android.app.ActivityManager;

public final class AppTaskCast {
  public static ActivityManager.AppTask cast(Object task) {
    return (ActivityManager.AppTask)task;
  }
}

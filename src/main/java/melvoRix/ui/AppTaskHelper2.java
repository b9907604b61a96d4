/*
 * Casts an untyped task object to ActivityManager.AppTask, throwing ClassCastException for any
 * other type.
 */
package melvoRix.ui;

import android.app.ActivityManager;

public final class AppTaskHelper2 {
   public static ActivityManager.AppTask asAppTask(Object task) {
      return (ActivityManager.AppTask)task;
   }
}

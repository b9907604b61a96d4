/*
 * Returns the app tasks of the given ActivityManager as a raw, unparameterized List.
 */
package melvoRix.ui;

import android.app.ActivityManager;

import java.util.List;

public final class AppTaskHelper3 {
   public static List getAppTasks(ActivityManager manager) {
      return manager.getAppTasks();
   }
}

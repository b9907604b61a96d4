/*
 * Finishes the given app task and removes it from the recent tasks list through one static helper.
 */
package melvoRix.ui;

import android.app.ActivityManager;

public final class TaskRemover
{
  public static void finishTask(ActivityManager.AppTask task)
  {
    task.finishAndRemoveTask();
  }
}

/*
 * A static helper that finishes the given ActivityManager.AppTask and removes it from the recent
 * tasks list.
 */
package melvoRix.ui;

import android.app.ActivityManager;

public final class TaskUtils {
	public static void finishAndRemoveTask(ActivityManager.AppTask appTask) {
		appTask.finishAndRemoveTask();
	}
}

package melvoRix.ui;

import android.app.ActivityManager;

import java.util.List;

/**
 * Returns the app tasks from {@link android.app.ActivityManager}.
 */

public final class AppTaskHelper {
    public static List getAppTasks(ActivityManager manager) {
        return manager.getAppTasks();
    }
}

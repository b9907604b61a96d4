/*
 * Returns the current metrics of the window that the given WindowManager manages.
 */
package melvoRix.ui;

import android.view.WindowManager;
import android.view.WindowMetrics;

public final class WindowMetricsUtil {
    public static WindowMetrics getWindowMetrics(WindowManager manager) {
        return manager.getCurrentWindowMetrics();
    }
}

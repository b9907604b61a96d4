/*
 * Returns the insets carried by the given WindowMetrics, as the platform reports them.
 */
package melvoRix.ui;

import android.view.WindowInsets;
import android.view.WindowMetrics;

public final class WindowMetricsInsets {
    public static WindowInsets getWindowInsets(WindowMetrics metrics) {
        return metrics.getWindowInsets();
    }
}

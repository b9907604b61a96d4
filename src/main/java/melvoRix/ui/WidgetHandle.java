/*
 * An interface for a component that reports readiness, exposes its Android View and can be cleaned
 * up.
 */
package melvoRix.ui;

import android.view.View;

public interface WidgetHandle {
    public boolean isReady();

    public View getView();

    public void cleanup();
}

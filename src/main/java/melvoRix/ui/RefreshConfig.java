package melvoRix.ui;

import android.view.View;

/** The views a form shows when its content is pulled down (pull) or up (push) to refresh. */
public interface RefreshConfig {
    View getPullView();

    View getPushView();
}

package melvoRix.ui;

import android.app.Activity;

public final class ActivityConfigurator {
    // Whether the activity lets large overlays (picture-in-picture) dock beside it; Android 13 on.
    public static void configure(Activity activity, boolean dockBigOverlays) {
        activity.setShouldDockBigOverlays(dockBigOverlays);
    }
}

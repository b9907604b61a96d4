package melvoRix.ui;

import android.view.View;

// Shared by the widget views while an accessibility action runs: whether one is running, and the
// last view that populated an accessibility event.
public final class AccessibilityState {
    public static boolean active;
    public static View lastView;
}

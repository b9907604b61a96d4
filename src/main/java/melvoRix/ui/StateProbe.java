package melvoRix.ui;

import android.os.Debug;

/** Tells whether the app was started to wait for a debugger. */
public final class StateProbe {
    public static boolean isTriggered() {
        return Debug.waitingForDebugger();
    }
}

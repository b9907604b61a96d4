package melvoRix.ui;

import android.os.Debug;

/** Tells whether a debugger is attached to the running app. */
public final class RuntimeProbe {
    public static boolean isTriggered() {
        return Debug.isDebuggerConnected();
    }
}

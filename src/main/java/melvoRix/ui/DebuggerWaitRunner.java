/*
 * Wraps a single DebuggerWaitControl.xg call in a Runnable so it can be scheduled.
 */
package melvoRix.ui;

import com.solvavo.js.debug.DebuggerWaitControl;

public class DebuggerWaitRunner implements Runnable {
    @Override
    public void run() {
        DebuggerWaitControl.xg();
    }
}

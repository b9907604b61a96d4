/*
 * Runnable whose run method only calls DebuggerWaitControl.Jg().
 */
package melvoRix.ui;

import com.solvavo.js.debug.DebuggerWaitControl;

public class DebuggerWaitTask implements Runnable {

    @Override
    public void run() {
        DebuggerWaitControl.Jg() ;
    }
}

/*
 * A Runnable whose run method hides the debugger wait control. It keeps the debug WebSocket server
 * that it was built with.
 */
package melvoRix.ui;

import com.solvavo.js.debug.DebuggerWaitControl;

class DebuggerHideTask implements Runnable {
    final DebugWebSocketServer server;

    DebuggerHideTask(DebugWebSocketServer debugWebSocketServer) {
        this.server = debugWebSocketServer;
    }

    @Override
    public void run() {
        DebuggerWaitControl.hide();
    }
}

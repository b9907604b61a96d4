/*
 * Holds a debug session and its debug agents. All three DebugListener callbacks have empty bodies,
 * so detach, port change and cancel change nothing here.
 */
package melvoRix.ui;

import com.solvavo.js.debug.JSDebugAgent;

/** Listens to the debugger-wait alert of a debug session. */
public class DebuggerWaitListener implements DebugListener {
    final DebugSession session;
    final JSDebugAgent[] agents;

    public DebuggerWaitListener(DebugSession session, JSDebugAgent[] agents) {
        this.session = session;
        this.agents = agents;
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onConnectionChanged(int port) {
    }

    @Override
    public void onCancel() {
    }
}

package melvoRix.ui;

public class DebuggerWaitListener {
    public DebugSession debugSession;
    public com.solvavo.js.debug.JSDebugAgent[] jSDebugAgents;

    public DebuggerWaitListener() {
    }

    public DebuggerWaitListener(DebugSession debugSession, com.solvavo.js.debug.JSDebugAgent[] jSDebugAgents) {
        this.debugSession = debugSession;
        this.jSDebugAgents = jSDebugAgents;
    }
}

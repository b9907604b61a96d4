package melvoRix.ui;

/** The state of the script debugger's session. */
public enum SessionState {
    INITIAL,
    ACTIVE,
    REMOTE
}

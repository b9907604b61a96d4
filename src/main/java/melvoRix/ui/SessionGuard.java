package melvoRix.ui;

/** Guards a database call: the entry points queued since the last call run first. */
public final class SessionGuard {
    public static void check() {
        TaskRunner.runPending();
    }
}

package melvoRix.ui;

/** Ends a TaskRunner session when its thread is done. */
public final class ThreadRelease {
    public static int release(int sessionId, long threadId) {
        return TaskRunner.release(sessionId, threadId);
    }
}

package melvoRix.ui;

/** Binds a TaskRunner session to the thread that runs it. */
public final class ThreadBinding {
    public static int bind(int sessionId, long threadId) {
        return TaskRunner.bind(sessionId, threadId);
    }
}

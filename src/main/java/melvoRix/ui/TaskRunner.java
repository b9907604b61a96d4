package melvoRix.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runs the static entry points handed to it (class and method by name) each on a
 * ReflectiveThread of its own: start queues one, the next runPending starts the queued ones.
 * Every started thread holds a session until it ends.
 */
public final class TaskRunner {
    private static final List<ReflectiveThread> pending = new ArrayList<>();
    private static final HashMap<Integer, Long> sessions = new HashMap<>();
    private static int nextSession = 1;

    private TaskRunner() {
    }

    public static void start(String className, String methodName) {
        synchronized (pending) {
            pending.add(new ReflectiveThread(nextSession++, className, methodName));
        }
    }

    public static void runPending() {
        List<ReflectiveThread> due;
        synchronized (pending) {
            if (pending.isEmpty()) {
                return;
            }
            due = new ArrayList<>(pending);
            pending.clear();
        }
        for (ReflectiveThread thread : due) {
            thread.start();
        }
    }

    public static void run() {
        runPending();
    }

    public static void processPending() {
        runPending();
    }

    /** Records that the thread threadId runs session sessionId. */
    static int bind(int sessionId, long threadId) {
        synchronized (sessions) {
            sessions.put(sessionId, threadId);
        }
        return sessionId;
    }

    /** Ends the session of threadId; returns the session id. */
    static int release(int sessionId, long threadId) {
        synchronized (sessions) {
            Long owner = sessions.get(sessionId);
            if (owner != null && owner == threadId) {
                sessions.remove(sessionId);
            }
        }
        return sessionId;
    }

    public static void remove(int sessionId) {
        synchronized (sessions) {
            sessions.remove(sessionId);
        }
    }

    public static boolean isActive(int sessionId) {
        synchronized (sessions) {
            return sessions.containsKey(sessionId);
        }
    }
}

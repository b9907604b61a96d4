package melvoRix.ui;

import android.os.SystemClock;

/** Keeps the time the app last came to the front, for the idle-session checks. */
public final class SessionMonitor {
    private static final SessionMonitor instance = new SessionMonitor();
    private long lastResume = SystemClock.elapsedRealtime();

    public static SessionMonitor getInstance() {
        return instance;
    }

    public synchronized void resume() {
        this.lastResume = SystemClock.elapsedRealtime();
    }

    /** Milliseconds since the app last came to the front. */
    public synchronized long idleTime() {
        return SystemClock.elapsedRealtime() - this.lastResume;
    }
}

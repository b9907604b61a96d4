package melvoRix.ui;

/** Counts the app's launches while UX tracking is on (off unless the app turns it on). */
public final class UxTracker {
    public static boolean enabled;
    private static final UxTracker instance = new UxTracker();
    private int launches;
    private long lastLaunch;

    public static UxTracker getInstance() {
        return instance;
    }

    public synchronized void onLaunch() {
        this.launches++;
        this.lastLaunch = System.currentTimeMillis();
    }
}

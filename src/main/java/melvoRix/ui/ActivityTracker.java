/*
 * Static instance slot handed out by getInstance; null until something assigns it.
 */
package melvoRix.ui;

public class ActivityTracker {
    public static Object instance;

    public static Object getInstance() {
        return instance;
    }
}

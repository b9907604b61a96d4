/*
 * Holds settings for timed updates: a maximum age, a success callback, a dispatcher, a continuous
 * flag, tracking and an interval. Both static methods have empty bodies.
 */
package melvoRix.ui;

public class DialogDismisser {
    public int maximumAge;
    public Object successCallback;
    public Object callbackDispatcher;
    public boolean continuous;
    public Object tracking;
    public Object updateInterval;

    public static void startUpdates(DialogDismisser arg0) {
    }

    public static void onTaskComplete(DialogDismisser arg0, com.google.android.gms.tasks.Task arg1) {
    }
}

package melvoRix.ui;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/** Keeps the activity the runtime is attached to and whether it is paused. */
public class ActivityTracker {
    private static final ActivityTracker instance = new ActivityTracker();
    private WeakReference<Context> attached = new WeakReference<>(null);
    private boolean paused;

    public static ActivityTracker getInstance() {
        return instance;
    }

    public synchronized void attach(Context context) {
        this.attached = new WeakReference<>(context);
        this.paused = false;
    }

    public synchronized void activityPaused(Activity activity) {
        if (attached.get() == activity) {
            this.paused = true;
        }
    }
}

/*
 * Runs a script function on the main thread after a delay. start marks the entry running and posts
 * it once to a Handler on the main looper. run calls the wrapped callback only while the state is
 * running, and reschedule posts it again for another interval under the same condition. cancel
 * marks the entry cancelled, drops any pending post and removes it from TimerLibrary.timers by
 * name.
 */
package melvoRix.ui;

import android.os.Handler;
import android.os.Looper;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;

/** A script timer: calls its callback after interval milliseconds, again and again if it repeats. */
public class TimerEntry implements Runnable {
    public static final int STATE_CREATED = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_CANCELLED = 2;

    /**
     * Built on the main looper, so every run of every entry executes on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public String name;
    public long interval;
    public boolean repeat;
    public int state = STATE_CREATED;
    private Function callback;

    public void setCallback(Function function) {
        // A null function leaves callback null, so run then returns without doing anything.
        this.callback = function == null ? null : new ScheduledFunction(this, function);
    }

    public void start() {
        this.state = STATE_RUNNING;
        handler.postDelayed(this, this.interval);
    }

    void reschedule() {
        if (this.state == STATE_RUNNING) {
            handler.postDelayed(this, this.interval);
        }
    }

    public void cancel() {
        // The state is set before removeCallbacks, so a post that still runs afterwards finds the
        // entry cancelled and returns early.
        this.state = STATE_CANCELLED;
        handler.removeCallbacks(this);
        if (this.name != null) {
            TimerLibrary.timers.remove(this.name);
        }
    }

    static boolean isCancelled(TimerEntry entry) {
        return entry.state == STATE_CANCELLED;
    }

    @Override
    public void run() {
        if (this.state != STATE_RUNNING || this.callback == null) {
            return;
        }
        try {
            this.callback.execute(new Object[0]);
        } catch (Exception e) {
            // Exceptions are logged at level 2 and not rethrown, so a failing callback does not
            // escape to the main looper.
            KonyApplication.yg().log(2, "TimerEntry", String.valueOf(e));
        }
    }
}

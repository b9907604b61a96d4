/*
 * Passes a value request and a delayed result between a script runner and KonyMain posting.
 * fetchValue posts a signalling request, then waits up to 3500 ms while holding the runner's
 * monitor before returning value. postResult stores a result, posts a callback, and schedules this
 * runnable 3500 ms later to deliver it.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

class ResultWaiter implements Runnable {
    public SignalingRunnable timer;
    public String value;
    public Object result;
    final ScriptRunner owner;

    ResultWaiter(ScriptRunner scriptRunner) {
        this.owner = scriptRunner;
    }

    public String fetchValue(final String key) {
        synchronized (owner) {
            KonyMain.Eo(this.timer = new SignalingRunnable(new AsyncRequestRunnable(this, key), false));
            this.timer.awaitWithTimeout(3500);
        }
        // Read after the wait whether or not it was filled, so a timeout returns whatever value
        // was there before.
        return this.value;
    }

    void postResult(final String s, final Object result) {
        this.result = result;
        KonyMain.Eo(new DelayedCallback(this, s));
        KonyMain.wo(this, null, 3500L);
    }

    @Override
    public void run() {
        // result is cleared after each run, so a stored result is delivered at most once.
        if (this.result != null) {
            ScriptRunner.deliverResult(this.owner, null, null, this.result);
        }
        this.result = null;
    }
}

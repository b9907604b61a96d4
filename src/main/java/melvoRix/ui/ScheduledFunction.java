/*
 * Pairs a TimerEntry with the Function it fires, so the timer's bookkeeping runs in the same call
 * as the callback, under a lock on this wrapper.
 */
package melvoRix.ui;

import com.solvavo.vm.Function;

class ScheduledFunction extends Function {
    final TimerEntry owner;
    private Function delegate;

    public ScheduledFunction(TimerEntry w, Function f) {
        this.owner = w;
        this.delegate = f;
    }

    /**
     * Runs the wrapped callback, then either reschedules the timer or removes it from the registry.
     */
    @Override
    public Object[] execute(Object[] args) throws Exception {
        synchronized(this) {
            synchronized(this) {
                // If this throws, neither rescheduling nor removal happens; the callback's own
                // result is discarded and null is returned.
                this.delegate.execute(args);
                if (this.owner.repeat && !TimerEntry.isCancelled(this.owner)) {
                    this.owner.reschedule();
                } else {
                    TimerLibrary.timers.remove(this.owner.name);
                }
            }
        }

        return null;
    }
}

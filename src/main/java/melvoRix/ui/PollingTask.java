/*
 * Sleeps for owner.jitter(initialDelay) units, then repeatedly calls owner.runTask() and sleeps
 * for owner.jitter(interval) units. The unit comes from KeyClock. Failed or interrupted sleeps are
 * ignored. owner.cancelled is checked only after each run, so the task runs at least once.
 */
package melvoRix.ui;

class PollingTask implements Runnable {

    private final int initialDelay;
    final BackgroundWorker owner;
    private final int interval;

    public PollingTask(BackgroundWorker owner, int initialDelay, int interval) {
        this.owner = owner;
        this.initialDelay = initialDelay;
        this.interval = interval;
    }

    @Override
    public void run() {
        long seed = KeyClock.getLong();
        long unit = (~seed | 0xc39c622866e1055dL) & (0x3c639dd7991efaa2L | seed);
                try {
                Thread.sleep(owner.jitter(initialDelay) * unit );
            } catch (Throwable ignored) {
                // Do nothing
            }
                do {
                owner.runTask();
                try {
                    Thread.sleep(owner.jitter(interval) * unit);
                } catch (Throwable ignored) {
                    // Do nothing
                }

            } while (!owner.cancelled.get());
    }
    
}

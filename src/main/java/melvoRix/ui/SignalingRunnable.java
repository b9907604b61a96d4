/*
 * Wraps a Runnable so other threads can block until it completes. run executes the delegate and,
 * when signalOnRun is set (the one-argument constructor's default), calls markFinished, which sets
 * finished and wakes all waiters under this object's monitor. With signalOnRun false, completion
 * must be signalled by a separate markFinished call.
 */
package melvoRix.ui;

public final class SignalingRunnable implements Runnable {
    private final Runnable runnable;
    private boolean signalOnRun;
    private boolean finished;

    public SignalingRunnable(Runnable runnable) {
        this.signalOnRun = true;
        this.runnable = runnable;
    }

    public SignalingRunnable(Runnable runnable, boolean signalOnRun) {
        this.runnable = runnable;
        this.signalOnRun = signalOnRun;
    }

    public void awaitWithTimeout(int timeout) {
        synchronized (this) {
            while (!this.finished) {
                try {
                    // Once a wait returns, whether by notify or by timeout, finished is set, so
                    // the loop ends. An interrupt restarts the wait, and a timeout of 0 waits
                    // without limit.
                    this.wait((long) timeout);
                    this.finished = true;
                } catch (InterruptedException e) {
                }
            }

        }
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void awaitFinish() {
        synchronized (this) {
            while (!this.finished) {
                try {
                    // Interrupts are swallowed and waiting resumes until markFinished sets
                    // finished.
                    this.wait();
                } catch (InterruptedException e) {
                }
            }

        }
    }

    public void run() {
        this.runnable.run();
        if (this.signalOnRun) {
            this.markFinished();
        }

    }

    public void markFinished() {
        synchronized (this) {
            this.finished = true;
            this.notifyAll();
        }
    }
}

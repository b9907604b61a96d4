/*
 * Carries a NullPointerException to whatever thread runs it, where run hands it to
 * ReflectiveInvoker.access$3800.
 */
package melvoRix.ui;

public final class NullPointerRunner implements Runnable {
    public final NullPointerException exception;

    public NullPointerRunner(NullPointerException e) {
        this.exception = e;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReflectiveInvoker.access$3800(this.exception);
    }
}

/*
 * Runnable that, when run, makes one static no-argument call on ReflectiveInvoker.
 */
package melvoRix.ui;

public final class DeferredRunner implements Runnable {
    @Override
    public final void run() {
        ReflectiveInvoker.access$4200();
    }
}

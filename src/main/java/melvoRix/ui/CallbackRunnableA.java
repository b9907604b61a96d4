/*
 * Runnable whose run only calls ReflectiveInvoker's static access$3700.
 */
package melvoRix.ui;

public final class CallbackRunnableA implements Runnable {
    @Override
    public final void run() {
        ReflectiveInvoker.access$3700();
    }
}

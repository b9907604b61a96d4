/*
 * Runnable whose run only calls ReflectiveInvoker's static access$4000.
 */
package melvoRix.ui;

public final class CallbackRunnableB implements Runnable {
    @Override
    public final void run() {
        ReflectiveInvoker.access$4000();
    }
}

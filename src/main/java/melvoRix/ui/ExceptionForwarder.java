/*
 * Passes any uncaught exception, with the thread that threw it, to ReflectiveInvoker.access$4100.
 */
package melvoRix.ui;

public final class ExceptionForwarder implements Thread.UncaughtExceptionHandler {
	@Override
	public final void uncaughtException(Thread target, Throwable error) {
		ReflectiveInvoker.access$4100(target, error);
	}
}

/*
 * Holds a NullPointerException and, when run, passes it to ReflectiveInvoker.access$4500, so the
 * report can be posted and run later.
 */
package melvoRix.ui;

public final class NullPointerReporter implements Runnable
{
  public final NullPointerException exception;

  public NullPointerReporter(NullPointerException exception)
  {
    this.exception = exception;
  }

  @Override
  public final void run()
  {
    ReflectiveInvoker.access$4500(this.exception);
  }
}

/*
 * Runnable that, when run, calls perform on the ActionTarget expected as the first element of
 * args; a different first element throws ClassCastException.
 */
package melvoRix.ui;

 class DeferredCallTask implements Runnable
{

  final NativeBridgeLibrary3 dispatcher;
  final Object[] args;

  DeferredCallTask(NativeBridgeLibrary3 library, Object[] args)
  {
    this.dispatcher = library;
    this.args = args;
  }

  @Override
  public void run() {
    ((ActionTarget)this.args[0]).perform();
  }
}

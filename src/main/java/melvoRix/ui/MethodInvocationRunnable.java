/*
 * Defers a named call: run hands owner, method name and arguments to CallDispatcher.invoke, then
 * passes the owner and that result to CallDispatcher.handleResult.
 */
package melvoRix.ui;

class MethodInvocationRunnable implements Runnable {

   final CallDispatcher owner;
   final String methodName;
   final Object[] args;


   MethodInvocationRunnable(CallDispatcher owner, String methodName, Object[] args) {
      super();
      this.owner = owner;
      this.methodName = methodName;
      this.args = args;
   }

   @Override
   public void run() {
      CallDispatcher.handleResult(this.owner, CallDispatcher.invoke(this.owner, this.methodName, this.args));
   }
}

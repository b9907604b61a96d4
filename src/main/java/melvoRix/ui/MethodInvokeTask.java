/*
 * Runnable that calls performAction on its first argument, which must be an ActionTarget.
 */
package melvoRix.ui;

class MethodInvokeTask implements Runnable {
   final NativeBridgeLibrary3 owner;
   final Object[] args;

   MethodInvokeTask(NativeBridgeLibrary3 owner, Object[] args) {
      this.owner = owner;
      this.args = args;
   }

   @Override
   public void run() {
      ((ActionTarget) args[0]).performAction();
   }
}

/*
 * Wraps an owner and an array of SqlTransaction listeners. Running it, or dispatching an operation
 * whose remainder is 4237, calls execute on the first listener only, so the array must hold at
 * least one element.
 */
package melvoRix.ui;

class ListenerRunnable implements Runnable {


   final ComponentHolder owner;
   final SqlTransaction[] listeners;


   ListenerRunnable(ComponentHolder owner, SqlTransaction[] listeners) {
      this.owner = owner;
      this.listeners = listeners;
   }

   // Runs the first listener when the operation code matches.
   public Object dispatch(int operation, Object... args) {
      if(operation % (DispatchSeed.get() ^ 0xda93f36f) == 4237) {
         this.listeners[0].execute();
      }
      return null;
   }

   @Override
   public void run() {
      this.listeners[0].execute();
   }
}

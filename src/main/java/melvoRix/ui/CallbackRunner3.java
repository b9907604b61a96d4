/*
 * When run, calls the listener's bindItem with a new ResultWrapper built from the stored source
 * and listener.
 */
package melvoRix.ui;

class CallbackRunner3 implements Runnable {
   final BaseItemAnimator source;
   final AbstractViewHolderBinder listener;

   CallbackRunner3(BaseItemAnimator source, AbstractViewHolderBinder listener) {
      this.source = source;
      this.listener = listener;
   }

   @Override
   public void run() {
      this.listener.bindItem(new ResultWrapper(this.source, this.listener));
   }
}

/*
 * Sends one keyed request over the owner's active Bluetooth socket, with a RequestCallback bound
 * to this runnable; when no socket is active it cancels the holder's timer instead.
 */
package melvoRix.ui;

class AsyncRequestRunnable implements Runnable {
   final ResultWaiter holder;
   final String requestKey;

   AsyncRequestRunnable(ResultWaiter holder, String requestKey) {
      super();
      this.holder = holder;
      this.requestKey = requestKey;
   }

   @Override
   public void run() {
      if (BtConnection.getActiveBtSocket(this.holder.owner) != null) {
         BtConnection.getActiveBtSocket(this.holder.owner).request(this.requestKey, new RequestCallback(this));
      } else {
         this.holder.timer.cancel();
      }

   }
}

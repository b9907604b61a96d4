/*
 * Runnable whose only effect is to call requestLayout on the stored SegRecyclerView.
 */
package melvoRix.ui;

class LayoutRequestTask4 implements Runnable {
   final SegRecyclerView layoutHost;

   LayoutRequestTask4(SegRecyclerView host) {
      this.layoutHost = host;
   }

   @Override
   public void run() {
      this.layoutHost.requestLayout();
   }
}

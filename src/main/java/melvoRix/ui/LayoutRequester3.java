/*
 * Runnable that asks the given SegRecyclerView to lay itself out again when run.
 */
package melvoRix.ui;

class LayoutRequester3 implements Runnable {
   final SegRecyclerView recyclerView;

   LayoutRequester3(SegRecyclerView view) {
      this.recyclerView = view;
   }

   @Override
   public void run() {
      this.recyclerView.requestLayout();
   }
}

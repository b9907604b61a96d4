/*
 * Scroll listener that waits for a RecyclerView to stop scrolling. It then resets the list
 * widget's scroll handler, removes itself from the view and wakes one thread waiting on the object
 * returned by WidgetBridge2.getResult. Both the scroll callback and invoke route through handle,
 * which selects a case by the id's remainder.
 */
package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerScrollListener2 extends RecyclerView.OnScrollListener {
   final ScrollToTopTask scrollTask;
   final ListWidget listWidget;

   RecyclerScrollListener2(ScrollToTopTask task, ListWidget widget) {
      this.scrollTask = task;
      this.listWidget = widget;
   }

   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
      handle(426207, recyclerView, scrollState);
   }

   // Dispatches by the remainder of the id; 2 handles the scroll state change.
   private Object handle(int methodId, Object... values) {
      // The divisor is recomputed from MersenneTwisterRandom.nextInt on each call. Only a
      // remainder of 2 does anything; every other remainder returns null.
      switch(methodId % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {
      case 2:
         RecyclerView recyclerView = (RecyclerView)values[0];
         int scrollState = (Integer)values[1];
         synchronized(WidgetBridge2.getResult()) {
            // 0 is RecyclerView.SCROLL_STATE_IDLE. While the view is dragging or settling, the
            // listener stays attached and nothing is signalled.
            if (scrollState == 0) {
               this.listWidget.getScrollHandler().onReset();
               recyclerView.removeOnScrollListener(this);
               // notify must be called while holding that object's lock, which the synchronized
               // block provides; otherwise it throws IllegalMonitorStateException.
               WidgetBridge2.getResult().notify();
            }
         }

         return null;
      default:
         return null;
      }
   }

   /**
    * Exposes the same dispatch to outside callers with any id.
    */
   public Object invoke(int methodId, Object... values) {
      return handle(methodId, values);
   }
}

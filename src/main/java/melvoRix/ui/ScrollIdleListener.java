/*
 * RecyclerView scroll listener that, when scrolling reaches the idle state, removes itself and
 * notifies a thread waiting on the WidgetBridge2.getResult() monitor. onScrollStateChanged and
 * dispatch both go through the opcode-checked handleCall.
 */
package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

class ScrollIdleListener extends RecyclerView.OnScrollListener {
   final ScrollToItemTask owner;

   ScrollIdleListener(ScrollToItemTask task) {
      this.owner = task;
   }

   // Once scrolling goes idle, detaches this listener and wakes the waiting thread.
   private Object handleCall(int opcode, Object... params) {
      // Any opcode whose remainder against the key derived from MersenneTwisterRandom.nextInt() is
      // not 2 returns null without reading params.
      if (opcode % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 2) {
         return null;
      }

      RecyclerView rv = (RecyclerView) params[0];
      int newState = (int) params[1];
      Object o = WidgetBridge2.getResult();
      synchronized (o) {
         // State 0 is RecyclerView.SCROLL_STATE_IDLE; for any other state the listener stays
         // attached and nothing is notified.
         if (newState == 0) {
            rv.removeOnScrollListener(this);
            o = WidgetBridge2.getResult();
            o.notify();
         }
      }
      return null;
   }

   public Object dispatch(int opcode, Object... params) {
      return this.handleCall(opcode, params);
   }

   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      this.handleCall(385127, recyclerView, newState);
   }
}

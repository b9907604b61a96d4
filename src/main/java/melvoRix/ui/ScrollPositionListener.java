/*
 * On every scroll, converts the first visible adapter position into a content position by
 * subtracting SegRecyclerView's position offset, and passes it to updateStickyHeader. It also
 * records the most recent scroll state.
 */
package melvoRix.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class ScrollPositionListener extends RecyclerView.OnScrollListener {
   final SegRecyclerView pager;
   /**
    * Starts at 0, the idle scroll state, until the first state change.
    */
   int lastScrollState = 0;

   ScrollPositionListener(SegRecyclerView pager) {
      this.pager = pager;
   }

   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      this.lastScrollState = newState;
   }

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // The pager must use a LinearLayoutManager, or this cast throws ClassCastException.
      LinearLayoutManager layoutManager = (LinearLayoutManager)this.pager.getLayoutManager();
      int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
      // A first visible position of 5 with an offset of 2 gives 3; when no item is visible, -1
      // minus the offset is passed on unchanged.
      int currentPosition = firstVisiblePosition - SegRecyclerView.getPositionOffset(this.pager);
      this.pager.updateStickyHeader(currentPosition);
   }
}

/*
 * Records the list's latest scroll state. After every scroll it passes the first visible position,
 * relative to a base position, to the sticky-header list so it can update its pinned header. The
 * layout manager must be a LinearLayoutManager.
 */
package melvoRix.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class RecyclerScrollListener extends RecyclerView.OnScrollListener {
   int scrollState;
   final StickyHeaderRecyclerView owner;

   RecyclerScrollListener(StickyHeaderRecyclerView recyclerView) {
      this.scrollState = 0;
      this.owner = recyclerView;
   }

   @Override
   public void onScrollStateChanged(RecyclerView view, int newState) {
      super.onScrollStateChanged(view, newState);
      this.scrollState = newState;
   }

   @Override
   public void onScrolled(RecyclerView view, int dx, int dy) {
      super.onScrolled(view, dx, dy);
      StickyHeaderRecyclerView recyclerView = this.owner;
      // Relative index = first visible position - getBasePosition, for example 5 - 2 = 3. With no
      // visible item, findFirstVisibleItemPosition returns -1, so a negative value is passed.
      recyclerView.updatePinnedHeader(((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition() - StickyHeaderRecyclerView.getBasePosition(this.owner));
   }
}

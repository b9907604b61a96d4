/*
 * Turns RecyclerView scroll callbacks into SCROLL_START, SCROLLING and SCROLL_END events on the
 * owner's touch callback, using two flags stored on StickyHeaderRecyclerView. Movement along the
 * tracked axis sends SCROLL_START only while touch is active and scrolling is not locked, and
 * clears the touch flag. Every such movement then sets the lock and sends SCROLLING. When the
 * scroll state returns to 0 while locked, the lock is cleared and SCROLL_END is sent.
 */
package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

class ScrollStateListener2 extends RecyclerView.OnScrollListener {
    final StickyHeaderRecyclerView owner;

    ScrollStateListener2(StickyHeaderRecyclerView w) {
        super();
        this.owner = w;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (StickyHeaderRecyclerView.getTouchCallback(this.owner) == null) {
            return;
        }
        // State 0 is RecyclerView.SCROLL_STATE_IDLE, and the lock check means SCROLL_END follows
        // at least one SCROLLING event.
        if (newState == 0 && StickyHeaderRecyclerView.isScrollLocked(this.owner)) {
            StickyHeaderRecyclerView.setScrollLocked(this.owner, false);
            StickyHeaderRecyclerView.getTouchCallback(this.owner).onScrollEvent(ListWidget.SCROLL_END);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Layouts other than grids count movement on either axis, e.g. dx=0 and dy=12 counts,
        // while dx=dy=0 returns with no event.
        if (!(this.owner.getLayoutManager() instanceof GridLayoutManager)) {
            if ((dy != 0 || dx != 0) && StickyHeaderRecyclerView.isTouchActive(this.owner) && !StickyHeaderRecyclerView.isScrollLocked(this.owner)) {
                StickyHeaderRecyclerView.setTouchActive(this.owner, false);
                StickyHeaderRecyclerView.getTouchCallback(this.owner).onScrollEvent(ListWidget.SCROLL_START);
            }
            if (dy == 0 && dx == 0) {
                return;
            }
        } else if (((GridLayoutManager) this.owner.getLayoutManager()).getOrientationType() == 1) {
            if (dx != 0 && StickyHeaderRecyclerView.isTouchActive(this.owner) && !StickyHeaderRecyclerView.isScrollLocked(this.owner)) {
                StickyHeaderRecyclerView.setTouchActive(this.owner, false);
                StickyHeaderRecyclerView.getTouchCallback(this.owner).onScrollEvent(ListWidget.SCROLL_START);
            }
            if (dx == 0) {
                return;
            }
        } else {
            if (dy != 0 && StickyHeaderRecyclerView.isTouchActive(this.owner) && !StickyHeaderRecyclerView.isScrollLocked(this.owner)) {
                StickyHeaderRecyclerView.setTouchActive(this.owner, false);
                StickyHeaderRecyclerView.getTouchCallback(this.owner).onScrollEvent(ListWidget.SCROLL_START);
            }
            if (dy == 0) {
                return;
            }
        }
        // Reached only for movement on the tracked axis; the lock blocks further SCROLL_START
        // events until SCROLL_END clears it.
        StickyHeaderRecyclerView.setScrollLocked(this.owner, true);
        StickyHeaderRecyclerView.getTouchCallback(this.owner).onScrollEvent(ListWidget.SCROLLING);
    }
}

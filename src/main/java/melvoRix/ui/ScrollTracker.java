/*
 * Turns RecyclerView scroll callbacks into start, scrolling and end events, using two flags kept
 * on SegRecyclerView. Example: with touch active, dy 5 sends SCROLL_START then SCROLLING, dy 3
 * sends SCROLLING, and going idle sends SCROLL_END.
 */
package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

class ScrollTracker extends RecyclerView.OnScrollListener {
    final SegRecyclerView listView;

    ScrollTracker(SegRecyclerView listView) {
        this.listView = listView;
    }

    public void onScrollStateChanged(RecyclerView view, int state) {
        super.onScrollStateChanged(view, state);
        if (SegRecyclerView.getScrollCallback(this.listView) != null) {
            // State 0 is RecyclerView.SCROLL_STATE_IDLE. Clearing the flag here means END is sent
            // once per run of movement.
            if (state == 0 && SegRecyclerView.isPullAllowed(this.listView)) {
                SegRecyclerView.setPullAllowed(this.listView, false);
                SegRecyclerView.getScrollCallback(this.listView).onScrollEvent(ListWidget.SCROLL_END);
            }

        }
    }

    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        // Tested before the flag is set below, so START fires only on the first vertical move; a
        // move with dy 0 sends nothing.
        if (dy != 0 && SegRecyclerView.isTouchActive(this.listView) && !SegRecyclerView.isPullAllowed(this.listView)) {
            SegRecyclerView.setTouchActive(this.listView, false);
            SegRecyclerView.getScrollCallback(this.listView).onScrollEvent(ListWidget.SCROLL_START);
        }

        if (dy != 0) {
            SegRecyclerView.setPullAllowed(this.listView, true);
            SegRecyclerView.getScrollCallback(this.listView).onScrollEvent(ListWidget.SCROLLING);
        }

    }
}

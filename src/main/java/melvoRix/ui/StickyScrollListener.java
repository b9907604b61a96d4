package melvoRix.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Keeps a segment list's sticky header on the section of the first visible row as it scrolls. */
class StickyScrollListener extends RecyclerView.OnScrollListener {
    final SegRecyclerView view;

    StickyScrollListener(SegRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            this.view.updateStickyHeader(((LinearLayoutManager) manager).findFirstVisibleItemPosition());
        }
    }
}

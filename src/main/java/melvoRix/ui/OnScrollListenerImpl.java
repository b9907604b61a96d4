package melvoRix.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Keeps a list's pinned section header in step with the first row shown as the list scrolls. */
class OnScrollListenerImpl extends RecyclerView.OnScrollListener {
    final StickyHeaderRecyclerView view;

    OnScrollListenerImpl(StickyHeaderRecyclerView view) {
        this.view = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (StickyHeaderRecyclerView.getHeaderProvider(this.view) != null
                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            this.view.updatePinnedHeader(first - StickyHeaderRecyclerView.getBasePosition(this.view));
        }
    }
}

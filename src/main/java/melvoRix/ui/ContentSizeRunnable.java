package melvoRix.ui;

public class ContentSizeRunnable {
    public StickyHeaderRecyclerView stickyHeaderRecyclerView;

    public ContentSizeRunnable() {
    }

    public ContentSizeRunnable(StickyHeaderRecyclerView stickyHeaderRecyclerView) {
        this.stickyHeaderRecyclerView = stickyHeaderRecyclerView;
    }
}

package melvoRix.ui;

public class ContentSizeRunnable implements Runnable {
    public StickyHeaderRecyclerView stickyHeaderRecyclerView;

    public ContentSizeRunnable() {
    }

    public ContentSizeRunnable(StickyHeaderRecyclerView stickyHeaderRecyclerView) {
        this.stickyHeaderRecyclerView = stickyHeaderRecyclerView;
    }
}

package melvoRix.ui;

public class ContentSizeRunnable implements Runnable {
    public StickyHeaderRecyclerView stickyHeaderRecyclerView;

    public ContentSizeRunnable() {
    }

    public ContentSizeRunnable(StickyHeaderRecyclerView stickyHeaderRecyclerView) {
        this.stickyHeaderRecyclerView = stickyHeaderRecyclerView;
    }

    /** Lays the list out again once its height has been set to its content's. */
    @Override
    public void run() {
        this.stickyHeaderRecyclerView.requestLayout();
    }
}

package melvoRix.ui;

class LayoutRunnable implements Runnable {
    final StickyHeaderRecyclerView recyclerView;

    LayoutRunnable(StickyHeaderRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        recyclerView.requestLayout();
    }
}

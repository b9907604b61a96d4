package melvoRix.ui;

/** Updates the pinned section header of a list once it has settled on a position. */
class HeaderUpdateRunnable implements Runnable {
    final StickyHeaderRecyclerView view;
    final int position;

    HeaderUpdateRunnable(StickyHeaderRecyclerView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        this.view.updatePinnedHeader(this.position);
    }
}

/*
 * Runnable that asks its recycler view for a fresh layout pass when run.
 */
package melvoRix.ui;

class ViewLayoutTask2 implements Runnable {
    final SegRecyclerView view;

    ViewLayoutTask2(SegRecyclerView recyclerView) {
        view = recyclerView;
    }

    @Override
    public void run() {
        view.requestLayout();
    }
}

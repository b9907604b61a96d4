/*
 * Runnable whose only action is to call requestLayout on the StickyHeaderRecyclerView it holds.
 */
package melvoRix.ui;

class HeightRunnable implements Runnable {
    
    final StickyHeaderRecyclerView view;
    
    HeightRunnable(StickyHeaderRecyclerView outer) {
        this.view = outer;
    }
    @Override
    public void run() {
        this.view.requestLayout();
    }
}

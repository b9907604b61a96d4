/*
 * Runnable that asks the given sticky-header recycler view for a new layout pass when run.
 */
package melvoRix.ui;

class LayoutRequester2 implements Runnable {

  final StickyHeaderRecyclerView view;

  LayoutRequester2(StickyHeaderRecyclerView z) {
    view = z;
  }

  @Override
  public void run() {
    this.view.requestLayout();
  }
}

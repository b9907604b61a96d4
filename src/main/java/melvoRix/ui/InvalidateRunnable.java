/*
 * Deferred task that redraws a FlexLayoutView and scrolls the given axis of a TwoDScrollView.
 */
package melvoRix.ui;

class InvalidateRunnable implements Runnable {
  final FlexLayoutView view;
  final TwoDScrollView data;
  final int index;

  InvalidateRunnable(FlexLayoutView flexLayoutView, TwoDScrollView scrollView, int i) {
    this.view = flexLayoutView;
    this.data = scrollView;
    this.index = i;
  }

  public void run() {
    TwoDScrollView scrollView = this.data;
    // With no scroll view the task does nothing, not even the invalidate.
    if(scrollView != null) {
      this.view.invalidate();
      // scroll the axis.
      FlexLayoutView.scrollAxisOf(this.view, this.data, this.index);
    }

  }
}

/*
 * Holds a holder and a view; when run, it casts the view to FlexLayoutView and calls its
 * requestLayout.
 */
package melvoRix.ui;

class LayoutRequestRunnable implements Runnable {
  LayoutRequestRunnable(WidgetHolder holder, Object view) {
    super();
    this.holder = holder;
    this.view = view;
  }
  final WidgetHolder holder;
  final Object view;
@Override
public void run() {
    ((FlexLayoutView) this.view).requestLayout();
  }
}

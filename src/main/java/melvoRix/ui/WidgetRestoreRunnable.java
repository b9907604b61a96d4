/*
 * Requests a new layout of the handler's host view only when the handler, viewed as a LuaWidget,
 * is in the restore state.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class WidgetRestoreRunnable implements Runnable {
  final DragHandler view;

  WidgetRestoreRunnable(DragHandler view) {
    this.view = view;
  }

  @Override
  public void run() {
    // Both casts require the handler to be a LuaWidget and its host view to be an Android View.
    if (((LuaWidget) view).gv == LuaWidget.KONY_WIDGET_RESTORE) {
      ((android.view.View) view.hostView).requestLayout();
    }
  }
}

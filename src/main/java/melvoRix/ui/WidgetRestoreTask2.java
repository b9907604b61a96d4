/*
 * Defers a handleEvent call on a GestureWidget with two saved values, making the call only if the
 * widget's gv equals LuaWidget.KONY_WIDGET_RESTORE when the task runs.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class WidgetRestoreTask2 implements Runnable {
  final GestureWidget widget;
  final Object firstValue;
  final Object secondValue;

  WidgetRestoreTask2(GestureWidget gestureWidget, Object obj, Object obj2) {
    this.widget = gestureWidget;
    this.firstValue = obj;
    this.secondValue = obj2;
  }

  @Override
  public void run() {
    if (((LuaWidget) this.widget).gv == LuaWidget.KONY_WIDGET_RESTORE) {
      this.widget.handleEvent(this.firstValue, this.secondValue);
    }
  }
}

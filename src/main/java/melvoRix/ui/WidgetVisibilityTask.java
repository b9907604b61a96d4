/*
 * Runnable that, unless the widget is in backup state, shows the widget when asked to, registers
 * an AnimationPreDrawListener on its view's tree observer, and requests a new layout when the
 * widget is in restore state.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.solvavo.api.ui.LuaWidget;

public class WidgetVisibilityTask implements Runnable
{
  final LuaWidget widget;
  final boolean visle;
  final Object args;

  public WidgetVisibilityTask(LuaWidget lw, boolean visible, Object arg)
  {
    widget = lw;
    visle = visible;
    args = arg;
  }

  @Override
  public void run() {
    // a widget in backup state is left untouched
    if (widget.gv == LuaWidget.KONY_WIDGET_BACKUP)
    {
      return;
    }

    // A false flag never hides the widget here; only true is applied.
    if (visle) {
      widget.setVisibility(visle);
    }
    View v = widget.getWidget();
    ViewTreeObserver obs = v.getViewTreeObserver();
    obs.addOnPreDrawListener(new AnimationPreDrawListener(this));
    if (widget.gv == LuaWidget.KONY_WIDGET_RESTORE) {
      widget.getWidget().requestLayout();
    }
  }
}

/*
 * Runs when a widget animation ends: it re-registers the task's widget with FormWidget using the
 * task's owner, extra data and index. If a callback table was supplied, it copies that table into
 * the task's parameter table and sets the animation delay there to zero. When the owner's gv value
 * equals KONY_WIDGET_RESTORE, it also attaches a PreDrawListener, built around this callback, to
 * the owner view's tree observer.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

class AnimationCallback implements AnimationListener {
  final AnimationDurationTask task;
  final LuaTable callbacks;

  AnimationCallback(AnimationDurationTask src, LuaTable cbs) {
    super();
    task = src;
    callbacks = cbs;
  }

  public void onAnimationStart() {}
  public void onAnimationEnd() {
    FormWidget.registerWidget(task.owner, task.widget, task.extra, task.index);

    if (callbacks != null) {
      ((LuaTable)task.params).setTable(LuaWidget.ATTR_WIDGET_ANIM_CALLBACKS, callbacks);
      ((LuaTable)task.params).setTable(LuaWidget.ATTR_WIDGET_ANIM_DELAY, Double.valueOf(0.0d));
    }

    int helper = ((LuaWidget)task.owner).gv;

    if (helper == LuaWidget.KONY_WIDGET_RESTORE) {
      final Object drawListener = new PreDrawListener(this);
      ((FormWidget)task.owner).view.getViewTreeObserver().addOnPreDrawListener((PreDrawListener)drawListener);
    }
  }
}

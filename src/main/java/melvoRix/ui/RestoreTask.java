/*
 * Deferred job that restores one indexed property value on a widget. It acts only if, at the
 * moment it runs, the widget's state field still equals the restore marker; otherwise it does
 * nothing.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class RestoreTask implements Runnable {
   final AppWidget target;
   final Object value;
   final int index;

   RestoreTask(AppWidget target, Object value, int index) {
      this.target = target;
      this.value = value;
      this.index = index;
   }

   @Override
   public void run() {
      if (((LuaWidget)this.target).gv == LuaWidget.KONY_WIDGET_RESTORE) {
         AppWidget.restoreProperty(this.target, this.value, this.index);
      }
   }
}

package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class ItemChangeTask implements Runnable {
   final WidgetState widget;
   final int position;

   ItemChangeTask(WidgetState widget, int position) {
      this.widget = widget;
      this.position = position;
   }

   public void run() {
      if (((LuaWidget) this.widget).gv == LuaWidget.KONY_WIDGET_RESTORE) {
         WidgetState.getAdapter(this.widget).notifyItemChanged(this.position);
      }

   }
}

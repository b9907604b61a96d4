/*
 * Runnable that makes the list adapter rebind one position, only while the widget's gv field
 * equals LuaWidget.KONY_WIDGET_RESTORE; otherwise it does nothing.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class ItemChangeTask implements Runnable {
   final ListWidget widget;
   final int position;

   ItemChangeTask(ListWidget widget, int position) {
      this.widget = widget;
      this.position = position;
   }

   public void run() {
      if (((LuaWidget) this.widget).gv == LuaWidget.KONY_WIDGET_RESTORE) {
         ListWidget.getListAdapter(this.widget).notifyItemChanged(this.position);
      }

   }
}

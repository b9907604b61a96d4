/*
 * A Runnable that, when run, hands a LuaTable to the owning callback's widget data listener. The
 * listener is read at run time, and nothing happens when none is set.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

class WidgetUpdateTask implements Runnable {
   final LuaTable table;
   final DataUpdateCallback owner;

   WidgetUpdateTask(DataUpdateCallback owner, LuaTable table) {
      this.owner = owner;
      this.table = table;
   }

   @Override
   public void run() {
      if (this.owner.widget.dataListener != null) {
         this.owner.widget.dataListener.onDataUpdated(this.table);
      }
   }
}

/*
 * When a result arrives, rebuilds the owner's state table and secondary table from its current
 * state and group items and stores both on the owner. If a callback is set, it then posts a
 * message with what = 1 carrying the callback and the owner through KonyMain.wg().
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class ResultDispatcher implements ResultCallback4 {
   final DragTarget owner;

   ResultDispatcher(DragTarget target) {
      this.owner = target;
   }

   @Override
   public void onResult(CheckBoxItem item) {
      // The callback is read before the tables are rebuilt; LuaNil.nil means no callback is set.
      Object callback = this.owner.getTable(DragTarget.TABLE_KEY);
      LuaTable stateTable = DragTarget.buildStateTable(this.owner);
      DragTarget target = this.owner;
      LuaTable secondaryTable = DragTarget.buildSecondaryTable(target, ((CheckGroup) target.getGroup()).getItems());
      this.owner.setTable(DragTarget.STATE_KEY, stateTable);
      this.owner.setTable(DragTarget.SECONDARY_KEY, secondaryTable);
      // Both tables are stored whether or not a callback exists; only the message depends on it.
      if (callback != LuaNil.nil) {
         Message message = Message.obtain();
         message.what = 1;
         message.obj = callback;
         Bundle bundle = new Bundle(1);
         // The owner travels in the bundle under key0 while the callback travels as the message
         // object.
         bundle.putSerializable("key0", this.owner);
         message.setData(bundle);
         KonyMain.getActContext();
         KonyMain.wg().sendMessage(message);
      }

   }
}

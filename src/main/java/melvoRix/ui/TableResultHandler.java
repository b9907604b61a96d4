/*
 * When a table result arrives, it sends a message with what set to 1 via KonyMain.wg(). The
 * message object is the owner's KEY_TABLE entry, and a bundle carries the owner and the result.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class TableResultHandler implements TableCallback2 {
    final LuaWidget2 owner;

    TableResultHandler(LuaWidget2 widget) {
        this.owner = widget;
    }

    @Override
    public void onTableResult(LuaTable luaTable) {
        Object table = this.owner.getTable(LuaWidget2.KEY_TABLE);
        // If the entry is LuaNil.nil, nothing is sent. key0 holds the widget and key1 the result
        // table, so both must be Serializable.
        if (table != LuaNil.nil) {
            Message obtain = Message.obtain();
            obtain.what = 1;
            obtain.obj = table;
            Bundle bundle = new Bundle(2);
            bundle.putSerializable("key0", this.owner);
            bundle.putSerializable("key1", luaTable);
            obtain.setData(bundle);
            KonyMain.getActContext();
            KonyMain.wg().sendMessage(obtain);
        }
    }
}

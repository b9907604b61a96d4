/*
 * Copies one entry of a Lua table onto a widget's JavaScript object. run() reads the entry for key
 * from value and sets it as that property on the JS object of table. The table must be a
 * LuaWidget, or the cast throws ClassCastException.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

class PropertySetTask implements Runnable {
    final ListWidget owner;
    final LuaTable table;
    final Object key;
    final LuaTable value;

    PropertySetTask(ListWidget owner, LuaTable table, Object key, LuaTable value) {
        this.owner = owner;
        this.table = table;
        this.key = key;
        this.value = value;
    }

    public void run() {
        long jsObject = ((LuaWidget)this.table).getJSObject();
        Object key = this.key;
        KonyJSVM.setProperty(jsObject, key, this.value.getTable(key));
    }
}

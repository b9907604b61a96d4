/*
 * Runnable that copies one entry onto a widget's JavaScript object. It takes the JS object handle
 * from the widget, which must be a LuaWidget or the cast throws. It then sets the property named
 * by key to values.getTable(key).
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

class SetPropertyTask implements Runnable {
    final BaseWidget owner;
    final LuaTable widget;
    final Object key;
    final LuaTable values;

    SetPropertyTask(BaseWidget owner, LuaTable widget, Object key, LuaTable values) {
        this.owner = owner;
        this.widget = widget;
        this.key = key;
        this.values = values;
    }

    @Override
    public void run() {
        long jsObject = ((LuaWidget)(this.widget)).getJSObject();
        Object key = this.key;
        KonyJSVM.setProperty(jsObject, key, this.values.getTable(key));
    }
}

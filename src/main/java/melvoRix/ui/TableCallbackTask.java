/*
 * Runnable that passes a table to the widget's applyTable and turns LuaNil.nil into null; any
 * other value must be a LuaTable or the cast throws.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class TableCallbackTask
implements Runnable {
    final BaseWidget owner;
    final Object table;

    TableCallbackTask(BaseWidget baseWidget, Object object) {
        this.owner = baseWidget;
        this.table = object;
    }

    @Override
    public void run() {
        this.owner.applyTable(this.table != LuaNil.nil ? (LuaTable)this.table : null);
    }
}

/*
 * Wraps one LuaTable for JavaScript-side access and reads or stores it through dispatchCall.
 * getTableAt and setTable pass numeric keys to dispatchCall, which reduces the key modulo a
 * seed-derived value. Case 1 reads an element from the table's list, case 2 stores the table, and
 * any other remainder goes to the superclass NXR. Reading before a table is stored fails with a
 * NullPointerException.
 */
package melvoRix.ui;

import com.solvavo.js.api.JSTable;
import com.solvavo.vm.LuaTable;

public class LuaTableList extends JSTable {
    private LuaTable table = null;
    final DatabaseBridge owner;

    LuaTableList(DatabaseBridge databaseBridge) {
        super();
        this.owner = databaseBridge;
    }

    public LuaTable getTableAt(int index) {
        return (LuaTable) dispatchCall(400531, Integer.valueOf(index));
    }

    public void setTable(LuaTable table) {
        dispatchCall(25677, table);
    }

    private Object dispatchCall(int key, Object... parameters) {
        // Java's % keeps the sign of the key. A zero divisor throws ArithmeticException.
        int id = key % (MersenneTwisterRandom.seed() ^ 0xDA93F36F);
        switch (id) {
            case 1:
                return (LuaTable) this.table.list.elementAt(((Integer) parameters[0]).intValue());
            case 2:
                this.table = (LuaTable) parameters[0];
                return null;
            default:
                return super.NXR(id, parameters);
        }
    }

    @Override
    public Object NXR(int key, Object... parameters) {
        return dispatchCall(key, parameters);
    }
}

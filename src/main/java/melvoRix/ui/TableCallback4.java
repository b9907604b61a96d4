/*
 * Single-method callback that receives a LuaTable through onTableLoaded.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

public interface TableCallback4 {
    void onTableLoaded(LuaTable table);
}

/*
 * Callback that receives a single LuaTable result.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

public interface TableCallback2 {
    void onTableResult(LuaTable table);
}

/*
 * Callback that receives a map of values together with a Lua table.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

import java.util.HashMap;

public interface TableCallback3 {
   void applyTable(HashMap values, LuaTable table);
}

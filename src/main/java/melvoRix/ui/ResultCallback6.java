/*
 * Callback contract that reports a boolean outcome with data, either alone or together with a
 * LuaTable.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

public interface ResultCallback6 {
    void notifyResult(boolean result, Object data);
    void notifyResultWithTable(boolean result, Object data, LuaTable csr);
}

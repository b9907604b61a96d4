/*
 * Single-method callback that reports a success flag, a key, an error message and a LuaTable
 * result.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

public interface TableCallback {
    void onResult(boolean success, String key, String errorMsg, LuaTable result);
}

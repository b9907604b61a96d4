/*
 * A plain holder tying a BaseWidget owner to a GestureWidget handler and two Lua tables, all set
 * once in the constructor; only owner is final.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

public class PendingCall {
    final BaseWidget owner;
    GestureWidget handler;
    LuaTable params;
    LuaTable table;

    PendingCall(BaseWidget owner, GestureWidget handler, LuaTable params, LuaTable table) {
        this.owner = owner;
        this.handler = handler;
        this.params = params;
        this.table = table;

    }
}

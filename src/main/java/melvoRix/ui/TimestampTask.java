/*
 * Forwards both listener callbacks to the shared DebugRegistry. A status code and its text are
 * reported against the stored argument. A reset reports the receiver, argument, Lua table and
 * token captured at construction.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

class TimestampTask implements StatusListener {
    final PermissionHost host;
    final Object argument;
    final long token;
    final Object receiver;
    final LuaTable args;

    /**
     * The host is stored, but neither callback reads it.
     */
    TimestampTask(PermissionHost nativeBridgeLibrary4, Object receiver, Object objCheckArg, LuaTable luaTable, long token) {
        host = nativeBridgeLibrary4;
        this.receiver = receiver;
        this.argument = objCheckArg;
        this.args = luaTable;
        this.token = token;
    }

    @Override
    public void onStatus(int i, String str) {
        DebugRegistry.getInstance().reportStatus(this.argument, i, str);
    }

    @Override
    public void onReset() {
        DebugRegistry.getInstance().reportReset(this.receiver, this.argument, this.args, this.token);
    }
}

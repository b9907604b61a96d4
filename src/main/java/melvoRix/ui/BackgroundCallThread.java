/*
 * Plain holder that is not a Thread. Its constructors fill one of two field groups: either the
 * preference accessor, argument array and Lua table, or the message handler. Fields of the group
 * not chosen stay null.
 */
package melvoRix.ui;

public class BackgroundCallThread {
    public PreferenceAccessor preferenceAccessor;
    public Object[] objects;
    public com.solvavo.vm.LuaTable luaTable;
    public MessageHandler messageHandler;

    public BackgroundCallThread() {
    }

    public BackgroundCallThread(PreferenceAccessor preferenceAccessor, Object[] objects, com.solvavo.vm.LuaTable luaTable) {
        this.preferenceAccessor = preferenceAccessor;
        this.objects = objects;
        this.luaTable = luaTable;
    }

    public BackgroundCallThread(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }
}

package melvoRix.ui;

import com.solvavo.vm.LuaTable;

/** The settings a script hands the runtime in a table; the last ones given are the current ones. */
public final class LuaConfig {
    private static LuaConfig current = new LuaConfig(new LuaTable());
    public final LuaTable table;

    private LuaConfig(LuaTable table) {
        this.table = table;
    }

    public static LuaConfig fromTable(Object config) {
        current = new LuaConfig(config instanceof LuaTable ? (LuaTable) config : new LuaTable());
        return current;
    }

    public static LuaConfig current() {
        return current;
    }
}

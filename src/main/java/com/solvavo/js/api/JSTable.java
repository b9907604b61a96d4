package com.solvavo.js.api;

import com.solvavo.vm.LuaTable;

/**
 * A table handed to the script engine. NXR runs the table operation selected by the code, as
 * the table's own members do.
 */
public class JSTable extends LuaTable {

    public JSTable() {
        super();
    }

    public Object NXR(int code, Object... args) {
        return invoke(code, args);
    }
}

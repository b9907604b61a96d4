/*
 * Binds a table callback to its owning LuaWidget2, keeping that widget for the callback's
 * lifetime.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

import java.util.HashMap;

class TableWriterAdapter implements TableCallback3 {

    final LuaWidget2 owner;

    TableWriterAdapter(LuaWidget2 widget) {
        owner = widget;
    }

    @Override
    public void applyTable(HashMap hashMapObj, LuaTable luaTableObj) {
    }

}

/*
 * When a table finishes loading, stores it on the widget under LOCATIONS_KEY and then marks the
 * widget as loaded, in that order.
 */
package melvoRix.ui;

import com.solvavo.vm.LuaTable;

class LuaWidgetTableCallback implements TableCallback4 {
    final LuaWidget2 widget;

    LuaWidgetTableCallback(LuaWidget2 widget) {
        this.widget = widget;
    }

    @Override
    public void onTableLoaded(LuaTable table) {
        this.widget.setTable(LuaWidget2.LOCATIONS_KEY, table);
        LuaWidget2.setLoaded(this.widget, true);
    }
}

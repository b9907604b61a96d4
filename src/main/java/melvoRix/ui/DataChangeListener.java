/*
 * Callback receiving a widget, its properties and a table of data.
 */
package melvoRix.ui;

public interface DataChangeListener {
    void onWidgetEventWithData(com.solvavo.api.ui.LuaWidget arg0, WidgetProperties arg1, com.solvavo.vm.LuaTable arg2);
}

/*
 * Callback contract: a widget event with its properties, the same with a LuaTable of data, and a
 * form event with type and string.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

public interface WidgetEventListener {
    void onWidgetEvent(LuaWidget paramLuaWidget, WidgetProperties paramWidgetProperties);
    
    void onWidgetEventWithData(LuaWidget paramLuaWidget, WidgetProperties paramWidgetProperties, LuaTable paramLuaTable);
    
    void onFormEvent(WidgetType paramWidgetType, String paramString);
}

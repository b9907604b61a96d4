/*
 * Bundles either a view or any target object with associated data, plus a LuaTable of properties
 * that is created on first use. Each constructor fills only its own pair of fields, and the
 * remaining fields start null.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

public class WidgetProperties {
    public View view;
    public LuaTable table;
    public Object extra;
    public Object data;
    public Object target;

    public WidgetProperties(View view, Object data) {
        this.view = view;
        this.data = data;
    }

    /**
     * Java picks the more specific constructor, so a View argument goes to the other constructor
     * and target stays null in that case.
     */
    public WidgetProperties(Object target, Object data) {
        this.target = target;
        this.data = data;
    }

    /**
     * The table stays null until a property or value is first set.
     */
    public void setProperty(String key, Object value) {
        if (table == null) {
            table = new LuaTable();
        }
        table.setTable(key, value);
    }

    /**
     * A LuaTable value replaces the whole table and drops any earlier properties. Any other value
     * is stored under the widget's default property key, and the widget is also marked visible.
     */
    public void setValue(LuaWidget widget, Object value) {
        if (value instanceof LuaTable) {
            table = (LuaTable) value;
        } else {
            if (table == null) {
                table = new LuaTable();
            }
            table.setTable(widget.getWidgetDefaultProperty(), value);
            table.setTable(LuaWidget.ATTR_WIDGET_ISVISIBLE, true);
        }
    }
}

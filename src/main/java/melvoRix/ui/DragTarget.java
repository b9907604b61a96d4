package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

public abstract class DragTarget extends LuaWidget {
    public static Object TABLE_KEY;
    public static Object STATE_KEY;
    public static Object SECONDARY_KEY;
    public Object group;

    public static LuaTable buildStateTable(DragTarget arg0) {
        return null;
    }

    public static Object getHelper(DragTarget arg0) {
        return null;
    }

    public Object getGroup() {
        return group;
    }

    /** The values of the checked items, in item order, as a list table. */
    public static LuaTable buildSecondaryTable(DragTarget target, java.util.ArrayList<CheckBoxItem> items) {
        LuaTable values = new LuaTable();
        if (items != null) {
            for (CheckBoxItem item : items) {
                if (item.checkBox != null && item.checkBox.isChecked()) {
                    values.add(item.value);
                }
            }
        }
        return values;
    }
}

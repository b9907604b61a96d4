package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

public abstract class DragHandler2 extends LuaWidget {
    public static Object selectionKey;
    public static Object valueKey;
    public static Object eventKey;

    public static LuaTable getWidgetTable(DragHandler2 arg0) {
        return null;
    }

    public static Object getGroup(DragHandler2 arg0) {
        return null;
    }

    public static boolean isUpdating(DragHandler2 arg0) {
        return false;
    }
}

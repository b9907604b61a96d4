/*
 * Abstract LuaWidget subclass with an instance group field and three static keys shared by all
 * instances. buildStateTable and getHelper both return null.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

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
}

/*
 * Abstract LuaWidget subclass with a static event key; its dispatchEvent has an empty body.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public abstract class DragView extends LuaWidget {
    public static Object eventKey;

    public static void dispatchEvent(DragView arg0, int arg1, StyleProperty arg2) {
    }
}

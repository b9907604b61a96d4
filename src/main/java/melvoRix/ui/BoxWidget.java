/*
 * Abstract LuaWidget subclass adding six public static Object fields and no methods of its own.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public abstract class BoxWidget extends LuaWidget {
    public static Object FONT_METRICS;
    public static Object ELEVATION;
    public static Object LINE_SPACING;
    public static Object STRIKE_THROUGH;
    public static Object ATTRIBUTES;
    public static Object LINE_COUNT;
}

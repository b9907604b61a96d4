/*
 * Builds a list-style widget from a UI table, choosing the class from viewType. A value of 1 gives
 * a PagerWidget and 2 gives a ScrollListWidget. A value of 0 or 3, a missing value or any other
 * number gives a ListWidget. The full entry point also passes the default table and the class-name
 * table when both are non-null, and the simple entry point passes neither.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

public class WidgetFactory {
    public static String KEY_VIEW_TYPE = "viewType";

    public static String KEY_AUTOGROW_MODE = "autogrowMode";

    public static String KEY_SCREEN_LEVEL = "screenLevelWidget";

    public static final int TYPE_DEFAULT = 0;

    public static final int TYPE_BOX = 1;

    public static final int TYPE_SCROLL = 2;

    public static final int TYPE_STACK = 3;

    /**
     * Returns true when the screen-level flag is true or the autogrow mode converts through
     * CommonUtil.Hg to a number other than -1. For example, screenLevel false with autogrowMode 2
     * gives true, while both missing gives false.
     */
    private static boolean isAutogrow(LuaTable uiJsonObject) {
        boolean isScreenLevel;
        Object obj = uiJsonObject.getTable(KEY_SCREEN_LEVEL);
        // Null and LuaNil both count as absent. Any other value must be a Boolean, or the cast
        // throws ClassCastException.
        if (obj == null || obj == LuaNil.nil) {
            isScreenLevel = false;
        } else {
            isScreenLevel = ((Boolean) obj).booleanValue();
        }
        Object isAutogrowModeObj = uiJsonObject.getTable(KEY_AUTOGROW_MODE);
        Object autogrowValue;
        int autogrowMode;
        // Hg's result is cast to Double, so only a numeric conversion is accepted. A null result
        // means autogrow is off, shown as -1.
        if (isAutogrowModeObj != LuaNil.nil && (autogrowValue = CommonUtil.Hg(isAutogrowModeObj, 1)) != null) {
            autogrowMode = ((Double) autogrowValue).intValue();
        } else {
            autogrowMode = -1;
        }
        if (isScreenLevel || autogrowMode != -1) {
            return true;
        }
        return false;
    }

    /**
     * type defaults to 0 when viewType is absent. A viewType that is not a Double throws
     * ClassCastException, and fractions are truncated, so 2.7 becomes 2 and picks
     * ScrollListWidget.
     */
    private static LuaTable createWidgetInternal(LuaTable uiJsonObject, LuaTable defaultTable, LuaTable className, long formId) {
        int type = 0;
        Object viewTypeObj = uiJsonObject.getTable(KEY_VIEW_TYPE);
        if (viewTypeObj == LuaNil.nil || viewTypeObj == null) {
            isAutogrow(uiJsonObject);
        } else {
            type = ((Double) viewTypeObj).intValue();
            isAutogrow(uiJsonObject);
            Object listviewContainerHeight = uiJsonObject.getTable(LuaWidget.ATTR_WIDGET_CONTAINER_HEIGHT);
            // Falls back to the default table's container height only when the UI table has none.
            if ((listviewContainerHeight == null || listviewContainerHeight == LuaNil.nil) && defaultTable != null) {
                listviewContainerHeight = defaultTable.getTable(LuaWidget.ATTR_WIDGET_CONTAINER_HEIGHT);
            }
            if (listviewContainerHeight != null && listviewContainerHeight != LuaNil.nil) {
                ((Double) listviewContainerHeight).floatValue();
            }
            Object listviewContainedHeight = uiJsonObject.getTable(LuaWidget.ATTR_WIDGET_HEIGHT);
            if (listviewContainedHeight != null && listviewContainedHeight != LuaNil.nil) {
                ViewDimensions.parseDimension(listviewContainedHeight);
            }
        }
        // The four-argument constructors need both tables. If only one is given, the two-argument
        // constructors are used and that table is not passed on.
        if (defaultTable != null && className != null) {
            switch (type) {
                case 1:
                    return new PagerWidget(uiJsonObject, defaultTable, className, formId);
                case 2:
                    return new ScrollListWidget(uiJsonObject, defaultTable, className, formId);
                case 0:
                case 3:
                default:
                    return new ListWidget(uiJsonObject, defaultTable, className, formId);
            }
        }
        switch (type) {
            case 1:
                return new PagerWidget(uiJsonObject, formId);
            case 2:
                return new ScrollListWidget(uiJsonObject, formId);
            case 0:
            case 3:
            default:
                return new ListWidget(uiJsonObject, formId);
        }
    }

    public static LuaTable createWidget(LuaTable segUIJSONObj, LuaTable appListBoxTable, LuaTable viewContext, long formUniqueId) {
        return createWidgetInternal(segUIJSONObj, appListBoxTable, viewContext, formUniqueId);
    }

    /**
     * Always uses the two-argument constructors, since both tables are null.
     */
    public static LuaTable createWidgetSimple(LuaTable segUIJSONObj, long formUniqueId) {
        return createWidgetInternal(segUIJSONObj, null, null, formUniqueId);
    }
}

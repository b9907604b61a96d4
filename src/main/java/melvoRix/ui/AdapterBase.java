package melvoRix.ui;

public interface AdapterBase {
    /**
     * The script's row information (section and row index, "widgetInfo") for a gesture on a widget
     * inside a row of the list that made this helper.
     */
    com.solvavo.vm.LuaTable getWidgetInfo(android.view.View view, GestureWidget gestureWidget, boolean updateSelection);
}

package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

/** Holds the widget that a WidgetOwnerRestoreTask brings back once it is restored. */
class WidgetOwner {
    final LuaWidget widget;

    WidgetOwner(LuaWidget widget) {
        this.widget = widget;
    }
}

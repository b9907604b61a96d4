package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

/** Told of a swipe over a widget, with the swipe's event table. */
public interface WidgetTouchHandler {
    void onSwipeGesture(LuaWidget widget, LuaTable event);
}

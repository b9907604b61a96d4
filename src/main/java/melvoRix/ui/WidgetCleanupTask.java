/*
 * Runnable that defers cleanup of one captured LuaWidget, calling its cleanup method when run.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class WidgetCleanupTask implements Runnable {
    final FormWidget owner;
    final LuaWidget widget;

    WidgetCleanupTask(FormWidget w, LuaWidget luaWidget) {
        this.owner = w;
        this.widget = luaWidget;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.widget.cleanup();
    }
}

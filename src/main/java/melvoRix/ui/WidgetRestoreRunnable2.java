/*
 * When run, restores the widget only if its gv field equals LuaWidget.KONY_WIDGET_RESTORE at that
 * moment.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class WidgetRestoreRunnable2 implements Runnable {
	final AppWidget widget;
	WidgetRestoreRunnable2(AppWidget widget) {
		this.widget = widget;
	}
    @Override
    public void run() {
    	// The widget must also be a LuaWidget, otherwise the cast throws.
    	if (((LuaWidget) this.widget).gv == LuaWidget.KONY_WIDGET_RESTORE) {
    		this.widget.restore();
    	}
    }
}

/*
 * Starts a widget animation described by a Lua table when run, using a listener that wraps this
 * runnable. First, if the host knows the widget's index (not -1), it adds that index to a list
 * held on the host cast to LuaWidget.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

class AnimationRunnable implements Runnable {

	final LuaWidget widget;
	final Object table;
	final ActiveScreenManager host;

	AnimationRunnable(ActiveScreenManager host, LuaWidget widget, Object table) {
		this.host = host;
		this.widget = widget;
		this.table = table;
	}

	public void run() {

		int index = host.getWidgetIndex(widget);
		// remember the index of the widget being animated
		if(index != -1) {
			((LuaWidget) host).kv.add(Integer.valueOf(index));

		}
		widget.setAnimationNow((LuaTable) table, new WidgetAnimationListener2(this));


	}
}

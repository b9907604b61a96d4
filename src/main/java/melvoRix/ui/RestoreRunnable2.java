/*
 * When run, restores the drag handler's state only while its gv field equals
 * LuaWidget.KONY_WIDGET_RESTORE; the handler must also be a LuaWidget.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class RestoreRunnable2 implements Runnable {

	final DragHandler widget;

	RestoreRunnable2(DragHandler widget) {
		this.widget = widget;
	}

	@Override
	public void run() {
		if(((LuaWidget)this.widget).gv == LuaWidget.KONY_WIDGET_RESTORE) {
			this.widget.stateRestorer.restore();
		}
	}
}

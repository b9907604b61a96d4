/*
 * Runnable that, when the widget's gv equals LuaWidget's restore constant, gives the canvas view
 * the widget's shapes as layers and requests a layout.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class WidgetRestoreTask3 implements Runnable {
	final CanvasWidget widget;

	WidgetRestoreTask3(final CanvasWidget widget) {
		this.widget = widget;
	}

	@Override
	public void run() {
		int state= ((LuaWidget)widget).gv;
		if (state == LuaWidget.KONY_WIDGET_RESTORE) {
			CanvasWidget.getCanvasView(widget).setLayers(CanvasWidget.getShapesById(widget));
			CanvasWidget.getCanvasView(widget).requestLayout();
		}
	}
}

/*
 * When its canvas widget is in the restore state, reapplies the widget's shape map to its canvas
 * view and then requests a layout pass. In any other state a run does nothing.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class LayoutRunnable implements Runnable {
    final CanvasWidget owner;

    LayoutRunnable(CanvasWidget canvasWidget) {
        owner = canvasWidget;
    }

    @Override
    public void run() {
        if (((LuaWidget) owner).gv == LuaWidget.KONY_WIDGET_RESTORE) {
            CanvasWidget.getCanvasView(this.owner).applyShapes(CanvasWidget.getShapesMap(this.owner));
            CanvasWidget.getCanvasView(this.owner).requestLayout();
        }
    }
}

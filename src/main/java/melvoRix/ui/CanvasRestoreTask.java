/*
 * When run, and only if the widget's gv field equals LuaWidget.KONY_WIDGET_RESTORE, hands the
 * widget's shapes map to its canvas view and asks that view for a new layout.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class CanvasRestoreTask implements Runnable {
   final CanvasWidget canvas;

   CanvasRestoreTask(CanvasWidget canvasWidget) {
      this.canvas = canvasWidget;
   }

   @Override
   public void run() {
      if (((LuaWidget)this.canvas).gv == LuaWidget.KONY_WIDGET_RESTORE) {
         CanvasWidget.getCanvasView(this.canvas).setShapes(CanvasWidget.getShapesMap(this.canvas));
         CanvasWidget.getCanvasView(this.canvas).requestLayout();
      }
   }
}

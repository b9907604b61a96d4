/*
 * Builds a LuaTable that reports the row and section of the item a gesture is tracking inside a
 * BaseWidget's container. getWidgetInfo returns an empty table when there is no container, when
 * the gesture is not tracking, or when the position cannot be mapped. buildInfo turns the
 * container's current position into row and section indexes and also stores both on the widget.
 * The gesture widget's clone setup runs only after a non-empty result.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.vm.LuaTable;

class BaseWidgetAdapter implements AdapterBase{

    final BaseWidget widget;
    BaseWidgetAdapter(BaseWidget widget){
        this.widget = widget;
    }

    @Override
    public LuaTable getWidgetInfo(View view, GestureWidget gestureWidget, boolean flag) {
        LuaTable temp = null;
        if(BaseWidget.getContainer(widget) == null) {
            return new LuaTable();
        }

        if (gestureWidget.isTracking()) {
            View child = gestureWidget.getWidget();
            // In pan mode the container prepares the tracked child before its position is read.
            if(gestureWidget.isPanMode()){
                BaseWidget.getContainer(widget).prepareView(child);
            }
            temp = buildInfo(child, gestureWidget);
        } else {
            temp = null;
        }
        if (temp == null) {
            return new LuaTable();
        } else {
            // Clone setup runs only until the gesture widget reports that its clone exists. The
            // dirty flag records whether preparing the controllers asked for a clone, and events
            // are propagated only in that case.
            if (!gestureWidget.isJsObjectCloneCreated()) {
                boolean cloneNeeded = JsCloneHelper.prepareControllers(gestureWidget, false);
                gestureWidget.dirty = cloneNeeded;
                if (cloneNeeded)
                    JsCloneHelper.propagateEvents(gestureWidget, gestureWidget.controller);
                JsCloneHelper.postWidgetClone(gestureWidget, widget, cloneNeeded);
            }
            return temp;
        }
    }

    protected LuaTable buildInfo(View hv, GestureWidget gestureWidget) {
        LuaTable temp = null;

        int position = BaseWidget.getContainer(widget).getCurrentPosition();
        int[] absolute = widget.toRowAndSection(position);
        // A null mapping makes buildInfo return null, which getWidgetInfo turns into an empty
        // table. In that case rowIndex and sectionIndex keep their old values.
        if (absolute != null) {
            widget.rowIndex = absolute[0];
            widget.sectionIndex = absolute[1];
            temp = new LuaTable();
            temp.setTable("rowIndex", new Double(absolute[0]));
            temp.setTable("sectionIndex", new Double(absolute[1]));
            temp.setTable("widgetInfo", widget);
        }
        return temp;
    }
}

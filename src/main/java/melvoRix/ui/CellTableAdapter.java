/*
 * Turns a touched list cell view into a Lua table that holds its sectionIndex, an optional
 * rowIndex and the owning list widget. resolveRows picks which view to resolve from the gesture
 * widget's mode. On first use it also runs the clone preparation steps before returning the table.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.vm.LuaTable;

class CellTableAdapter implements AdapterBase {
    CellTableAdapter(ListWidget listWidget) {
        this.owner = listWidget;
    }

    /**
     * Handles two tag kinds. An Integer tag is passed straight to findPosition; any other tag is
     * cast to WidgetHolder2 and its adapter position is used, so an unrelated tag type throws
     * ClassCastException. Returns null when there is no tag or the position cannot be resolved.
     */
    protected LuaTable buildCellTable(View view, boolean updateSelection) {
        Object tag = view.getTag();
        LuaTable luaTable = null;
        if (tag == null) {
            return null;
        }
        if (tag instanceof Integer) {
            int[] positions = ListWidget.getListAdapter(this.owner).findPosition(((Integer) tag).intValue());
            if (positions == null) {
                return null;
            }
            LuaTable rowTable = new LuaTable();
            rowTable.setTable("sectionIndex", new Double(positions[0]));
            // A rowIndex of -1 means the position maps to a section only, so the key is left out
            // of the table.
            if (positions[1] != -1) {
                rowTable.setTable("rowIndex", new Double(positions[1]));
            }
            rowTable.setTable("widgetInfo", this.owner);
            return rowTable;
        }
        int adapterPosition = ((WidgetHolder2) tag).getAdapterPosition();
        int[] positions = ListWidget.getListAdapter(this.owner).findPosition(adapterPosition);
        if (positions != null) {
            // Only the holder path can record the selection on the list adapter. The Integer-tag
            // path never changes selectedSection or selectedRow.
            if (updateSelection) {
                ListWidget.getListAdapter(this.owner).selectedSection = positions[0];
                ListWidget.getListAdapter(this.owner).selectedRow = positions[1];
            }
            luaTable = new LuaTable();
            luaTable.setTable("sectionIndex", new Double(positions[0]));
            if (positions[1] != -1) {
                luaTable.setTable("rowIndex", new Double(positions[1]));
            }
            luaTable.setTable("widgetInfo", this.owner);
        }
        return luaTable;
    }

    @Override
    public LuaTable resolveRows(View view, GestureWidget gestureWidget, boolean updateSelection) {
        // In pan mode the caller's updateSelection flag is passed through. While only tracking,
        // the selection is never updated. In any other mode no table is built.
        LuaTable luaTable = gestureWidget.isPanMode() ? buildCellTable(gestureWidget.getWidget(), updateSelection) : gestureWidget.isTracking() ? buildCellTable(gestureWidget.getWidget(), false) : null;
        // Callers always get a table back, empty when no cell could be resolved, so they never see
        // null.
        if (luaTable == null) {
            return new LuaTable();
        }
        // Clone setup runs once per gesture widget, guarded by isJsObjectCloneCreated. dirty
        // records whether controllers were prepared, and events are propagated only in that case.
        if (!gestureWidget.isJsObjectCloneCreated()) {
            boolean shouldClone = JsCloneHelper.prepareControllers(gestureWidget, false);
            gestureWidget.dirty = shouldClone;
            if (shouldClone) {
                JsCloneHelper.propagateEvents(gestureWidget, gestureWidget.controller);
            }
            JsCloneHelper.postWidgetClone(gestureWidget, this.owner, shouldClone);
        }
        return luaTable;
    }

    final ListWidget owner;
}

/*
 * Writes edits made through a row's widget back into the list's row or section data. Both widget
 * callbacks map the view's adapter position to a section and row with findPosition and pass them
 * to applyRowData. That method either wraps the new value into a table and refreshes the row, or
 * marks the changed properties. onWidgetEvent also records the selected section and row, and form
 * events go to ListWidget.trackProperty.
 */
package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Enumeration;
import java.util.Vector;

class SegmentListener implements WidgetEventListener {

    final ListWidget listWidget;

    SegmentListener(ListWidget listWidget) {
        this.listWidget = listWidget;
    }

    /**
     * keydetails holds {section, row}, and the section must be a valid index because only the row
     * is range-checked.
     */
    private void applyRowData(int[] keydetails, LuaWidget widget, WidgetProperties prop, LuaTable input) {
        ItemHolder itemHolder = (ItemHolder) ListWidget.sectionsOf(this.listWidget).get(keydetails[0]);
        Vector itemDataIdents = itemHolder.items;
        // -1 addresses the section's own data instead of one of its rows
        if (keydetails[1] >= -1 && keydetails[1] < itemDataIdents.size()) {
            LuaTable hm = null;
            if (keydetails[1] == -1) {
                hm = (LuaTable) itemHolder.owner.userData;
            } else {
                hm = (LuaTable) ((ValueHolder) itemDataIdents.get(keydetails[1])).wrapped.userData;
            }

            Object valueObj = hm.getTable(prop.data);
            // When the widget needs model data, a plain value is wrapped under the widget's
            // default property, so "abc" becomes {defaultProp = "abc"}.
            if (widget.hasToUpdateModelDataAndEnableControllerClone && !(valueObj instanceof LuaTable)) {
                LuaTable linkedTable = new LuaTable();
                linkedTable.setTable(widget.getWidgetDefaultProperty(), valueObj);
                valueObj = linkedTable;
            }
            if (valueObj instanceof LuaTable) {
                // For a controller widget, an empty table is nested under the default property
                // instead of being applied as empty.
                if (((LuaTable) valueObj).map.size() == 0 && (widget instanceof LuaWidgetController)) {
                    LuaTable linkedTable = new LuaTable();
                    linkedTable.setTable(widget.getWidgetDefaultProperty(), valueObj);
                    valueObj = linkedTable;
                }
                BaseWidget.applyDataTemplate(this.listWidget, (LuaTable) valueObj, input);
                prop.setValue(widget, valueObj);

                // After setValue, the property's own table, not valueObj, is stored back into the
                // row data, and the row widget is then refreshed from the row map.
                hm.setTable(prop.data, prop.table);
                BaseWidget.refreshRowWidget(this.listWidget, (GestureWidget) prop.target, hm.map);
            } else {
                // For non-table values, an input widget copies its current default-property value
                // into the row data only when the input sets that property.
                if (widget.isInputWidget()) {
                    String propName = widget.getWidgetDefaultProperty();
                    if (input.getTable(propName) != LuaNil.nil) {
                        hm.setTable(prop.data, widget.getWidgetDefaultPropertyValue(propName));
                    }
                }
                // Each key of the input table is then marked as changed for this widget's segment
                // type.
                if (input instanceof LuaTable) {
                    Enumeration keys = input.map.keys();
                    while (keys.hasMoreElements()) {
                        String str = (String) keys.nextElement();
                        str = str.intern();
                        BaseWidget.markChangedProperty(this.listWidget, widget.getSegUIWidgetType(), str);
                    }
                }
            }
        }
    }

    @Override
    public void onFormEvent(WidgetType widgetType, String str) {
        ListWidget.trackProperty(this.listWidget, widgetType, str);
    }

    @Override
    public void onWidgetEvent(LuaWidget luaWidget, WidgetProperties prop) {
        // The view's tag must hold its ViewHolder, so an untagged view drops the event.
        RecyclerView.ViewHolder widgetHolder2 = (ViewHolder) prop.view.getTag();
        if (widgetHolder2 == null) {
            return;
        }
        // findPosition gives null when the adapter position maps to no section and row, and then
        // nothing is updated.
        int[] indexes = ListWidget.getListAdapter(this.listWidget).findPosition(widgetHolder2.getAdapterPosition());
        if (indexes != null) {
            // The selection is recorded before the data is applied, so it is updated even when
            // applyRowData ignores an out-of-range row.
            ListWidget.getListAdapter(this.listWidget).selectedSection = indexes[0];
            ListWidget.getListAdapter(this.listWidget).selectedRow = indexes[1];
            applyRowData(indexes, luaWidget, prop, prop.table);
        }
    }

    @Override
    public void onWidgetEventWithData(LuaWidget luaWidget, WidgetProperties prop, LuaTable luaTable) {
        ViewHolder widgetHolder2;
        // Only a controller widget with no properties takes the other branch, which restores the
        // list and stops there.
        if (prop != null || !(luaWidget instanceof LuaWidgetController)) {
            Object tag = prop.view.getTag();
            if (tag == null) {
                return;
            }
            widgetHolder2 = (ViewHolder) tag;
        } else {
            ListWidget.restore(this.listWidget);
            return;
        }
        int[] indexes = ListWidget.getListAdapter(this.listWidget).findPosition(widgetHolder2.getAdapterPosition());
        if (indexes != null) {
            // Unlike onWidgetEvent, this path applies the given luaTable as input and leaves the
            // selected section and row unchanged.
            applyRowData(indexes, luaWidget, prop, luaTable);
        }
    }
}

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

    private void applyRowData(int[] keydetails, LuaWidget widget, WidgetProperties prop, LuaTable input) {
        ItemHolder itemHolder = (ItemHolder) ListWidget.sectionsOf(this.listWidget).get(keydetails[0]);
        Vector itemDataIdents = itemHolder.items;
        // -1 addresses the section's own data instead of one of its rows
        if (keydetails[1] >= -1 && keydetails[1] < itemDataIdents.size()) {
            LuaTable hm = null;
            if (keydetails[1] == -1) {
                hm = (LuaTable) itemHolder.owner.content;
            } else {
                hm = (LuaTable) ((ValueHolder) itemDataIdents.get(keydetails[1])).wrapped.content;
            }

            Object valueObj = hm.getTable(prop.data);
            if (widget.hasToUpdateModelDataAndEnableControllerClone && !(valueObj instanceof LuaTable)) {
                LuaTable linkedTable = new LuaTable();
                linkedTable.setTable(widget.getWidgetDefaultProperty(), valueObj);
                valueObj = linkedTable;
            }
            if (valueObj instanceof LuaTable) {
                if (((LuaTable) valueObj).map.size() == 0 && (widget instanceof LuaWidgetController)) {
                    LuaTable linkedTable = new LuaTable();
                    linkedTable.setTable(widget.getWidgetDefaultProperty(), valueObj);
                    valueObj = linkedTable;
                }
                ListWidget.mergeTables(this.listWidget, (LuaTable) valueObj, input);
                prop.setValue(widget, valueObj);

                hm.setTable(prop.data, prop.table);
                ListWidget.applyRowMap(this.listWidget, (GestureWidget) prop.target, hm.map);
            } else {
                if (widget.isInputWidget()) {
                    String propName = widget.getWidgetDefaultProperty();
                    if (input.getTable(propName) != LuaNil.nil) {
                        hm.setTable(prop.data, widget.getWidgetDefaultPropertyValue(propName));
                    }
                }
                if (input instanceof LuaTable) {
                    Enumeration keys = input.map.keys();
                    while (keys.hasMoreElements()) {
                        String str = (String) keys.nextElement();
                        str = str.intern();
                        ListWidget.trackProperty(this.listWidget, widget.getSegUIWidgetType(), str);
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
        RecyclerView.ViewHolder widgetHolder2 = (WidgetHolder2) prop.view.getTag();
        if (widgetHolder2 == null) {
            return;
        }
        int[] indexes = ListWidget.adapterOf(this.listWidget).positionToIndexes(widgetHolder2.getAdapterPosition());
        if (indexes != null) {
            ListWidget.adapterOf(this.listWidget).sectionIndex = indexes[0];
            ListWidget.adapterOf(this.listWidget).rowIndex = indexes[1];
            applyRowData(indexes, luaWidget, prop, prop.table);
        }
    }

    @Override
    public void onWidgetEventWithData(LuaWidget luaWidget, WidgetProperties prop, LuaTable luaTable) {
        WidgetHolder2 widgetHolder2;
        if (prop != null || !(luaWidget instanceof LuaWidgetController)) {
            Object tag = prop.view.getTag();
            if (tag == null) {
                return;
            }
            widgetHolder2 = (WidgetHolder2) tag;
        } else {
            ListWidget.listViewOf(this.listWidget).refresh();
            return;
        }
        int[] indexes = ListWidget.adapterOf(this.listWidget).positionToIndexes(widgetHolder2.getAdapterPosition());
        if (indexes != null) {
            applyRowData(indexes, luaWidget, prop, luaTable);
        }
    }
}

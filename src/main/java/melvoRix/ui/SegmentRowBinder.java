package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Enumeration;
import java.util.Vector;

class SegmentRowBinder implements WidgetEventListener {

    final WidgetState manager;

    SegmentRowBinder(WidgetState manager) {
        this.manager = manager;
    }

    private void bindItem(int[] selectedItemRowSectionIndex, LuaWidget lwWidget, WidgetProperties widgetProps, LuaTable data) {
        ItemGroup section = (ItemGroup) WidgetState.getSections(manager).get(selectedItemRowSectionIndex[0]);
        Vector items = section.items;
        if (selectedItemRowSectionIndex[1] < -1 || selectedItemRowSectionIndex[1] >= items.size()) {
            return;
        }

        // Index -1 refers to the section's own data
        LuaTable existingTbl = (LuaTable) (selectedItemRowSectionIndex[1] == -1
                ? section.root : ((GroupItem) items.get(selectedItemRowSectionIndex[1])).node).data;
        Object existingData = existingTbl.getTable(widgetProps.data);
        if(existingData instanceof LuaTable) {
            WidgetState.copyTablePropsStatic(this.manager, (LuaTable) existingData, data);
            widgetProps.setValue(lwWidget, existingData);
            existingTbl.setTable(widgetProps.data, widgetProps.table);
            WidgetState.applyResetPropsStatic(this.manager, (GestureWidget)widgetProps.target, existingTbl.map);
        } else {
            Object data2;
            if (lwWidget.isInputWidget()) {
                String propertyName = lwWidget.getWidgetDefaultProperty();
                if (data.getTable(propertyName) != LuaNil.nil) {
                    data2 = lwWidget.getWidgetDefaultPropertyValue(propertyName);
                    existingTbl.setTable(widgetProps.data, data2);
                }
            }

            if (data instanceof LuaTable) {
                Enumeration enumer = data.map.keys();

                while(enumer.hasMoreElements()) {
                    Object key = enumer.nextElement();
                    String property = ((String)key).intern();
                    WidgetState.addResetPropStatic(this.manager, lwWidget.getSegUIWidgetType(), property);
                }

            }
        }
    }

    @Override
    public void onFormEvent(WidgetType widgetType, String property) {
        WidgetState.addResetPropStatic(this.manager,widgetType,property);
    }

    @Override
    public void onWidgetEvent(LuaWidget lwWidget, WidgetProperties widgetProps) {
        FlexViewHolder viewHolder = (FlexViewHolder)widgetProps.view.getTag();
        if (viewHolder == null) {
            return;
        }

        int rowIndex = viewHolder.getAdapterPosition();
        int[] selectedItemRowSectionIndex = WidgetState.getPositionMapper(manager).toSectionAndRow(rowIndex);
        if (selectedItemRowSectionIndex != null) {
            WidgetState.getPositionMapper(manager).selectedSection = selectedItemRowSectionIndex[0];
            WidgetState.getPositionMapper(manager).selectedRow = selectedItemRowSectionIndex[1];
            this.bindItem(selectedItemRowSectionIndex, lwWidget, widgetProps, widgetProps.table);
        }
    }

    @Override
    public void onWidgetEventWithData(LuaWidget lwWidget, WidgetProperties widgetProps, LuaTable data) {
        if(widgetProps == null && lwWidget instanceof LuaWidgetController  ){
            WidgetState.getRecyclerView(this.manager).refresh();
            return;
        }

        FlexViewHolder viewHolder = (FlexViewHolder)widgetProps.view.getTag();
        if (viewHolder == null) {
            return;
        }

        int rowIndex = viewHolder.getAdapterPosition();
        int[] selectedItemRowSectionIndex = WidgetState.getPositionMapper(manager).toSectionAndRow(rowIndex);
        if (selectedItemRowSectionIndex != null) {
            this.bindItem(selectedItemRowSectionIndex, lwWidget, widgetProps, data);
        }
    }
}

/*
 * Writes values from widget events in sectioned list rows back into the stored row or
 * section-header parameters. The event handlers set the event's view as the row tracker's current
 * view. bindFromTag updates the owner's current section and row from the tracker, then reads
 * section and row indices from the view's tag. bindWidgetData merges the widget's data into that
 * row's LuaTable, and then either refreshes the row or marks the changed properties.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Enumeration;
import java.util.Vector;

class WidgetDataBinder implements WidgetEventListener {
   final BaseWidget owner;

   WidgetDataBinder(BaseWidget owner) {
      this.owner = owner;
   }

   /**
    * coordinates holds {section, row}; a row outside -1..entries.size()-1 makes the method do
    * nothing.
    */
   private void bindWidgetData(int[] coordinates, LuaWidget controller, WidgetProperties parent, LuaTable datapath) {
      PendingCallQueue section = this.owner.sections.get(coordinates[0]);
      Vector<PendingCall> entries = section.entries;
      int index = coordinates[1];
      if (index >= -1 && index < entries.size()) {
         LuaTable params;
         // Index -1 addresses the section header rather than a row
         if (coordinates[1] == -1) {
            params = section.params;
         } else {
            PendingCall entry = entries.get(coordinates[1]);
            params = entry.params;
         }

         Object data = params.getTable(parent.data);
         // When the controller asks for it, a non-table value is wrapped as {defaultProperty:
         // value} so that it takes the table path.
         if (controller.hasToUpdateModelDataAndEnableControllerClone && !(data instanceof LuaTable)) {
            LuaTable update = new LuaTable();
            update.setTable(controller.getWidgetDefaultProperty(), data);
            data = update;
         }

         if (data instanceof LuaTable) {
            // An empty table for a LuaWidgetController is nested under the default property in the
            // same way.
            if (((LuaTable)data).map.size() == 0 && controller instanceof LuaWidgetController) {
               LuaTable idx = new LuaTable();
               idx.setTable(controller.getWidgetDefaultProperty(), data);
               data = idx;
            }

            // Order matters: the template is applied, the parent takes the value, the parent's
            // table is stored back under parent.data, and only then is the row refreshed from
            // params.
            BaseWidget.applyDataTemplate(this.owner, (LuaTable)data, datapath);
            parent.setValue(controller, data);
            params.setTable(parent.data, parent.table);
            BaseWidget.refreshRowWidget(this.owner, (GestureWidget)parent.target, params.map);
         } else {
            // For input widgets, the widget's current default-property value is stored, but only
            // when datapath holds a non-nil entry for that property.
            if (controller.isInputWidget()) {
               String defaultproperty = controller.getWidgetDefaultProperty();
               if (datapath.getTable(defaultproperty) != LuaNil.nil) {
                  params.setTable(parent.data, controller.getWidgetDefaultPropertyValue(defaultproperty));
               }
            }

            // Each key in datapath is marked as changed for this widget type; a null datapath
            // skips this step.
            if (datapath instanceof LuaTable) {
               Enumeration keys = datapath.map.keys();

               String key;
               while(keys.hasMoreElements()) {
                  key = ((String)keys.nextElement()).intern();
                  BaseWidget.markChangedProperty(this.owner, controller.getSegUIWidgetType(), key);
               }
            }
         }
      }
   }

   private void bindFromTag(LuaWidget controller, WidgetProperties parent, LuaTable datapath) {
      // The owner's current section and row follow the tracker position even when the view has no
      // tag.
      int rowIndex = BaseWidget.getRowTracker(this.owner).getCurrentPosition();
      int[] coordinates = (int[]) this.owner.resolvePosition(rowIndex);
      if (coordinates != null) {
         this.owner.currentSection = coordinates[0];
         this.owner.currentRow = coordinates[1];
      }

      BaseDrawableState ctrlcontext = (BaseDrawableState)((GestureWidget)parent.target).getWidget().getTag();
      if (ctrlcontext != null) {
         // The tag's indices, not the tracker position, choose which row or header gets the data.
         int[] index = new int[]{(Integer) ctrlcontext.sectionIndex, (Integer) ctrlcontext.rowIndex};
         this.bindWidgetData(index, controller, parent, datapath);
      }
   }

   @Override
   public void onFormEvent(WidgetType widgetType, String formId) {
   }

   @Override
   public void onWidgetEvent(LuaWidget controller, WidgetProperties parent) {
      View widget = ((GestureWidget)parent.target).getWidget();
      BaseWidget.getRowTracker(this.owner).setCurrentView(widget);
      // Uses the widget's own table as the data path; onWidgetEventWithData passes the supplied
      // table instead.
      this.bindFromTag(controller, parent, parent.table);
   }

   @Override
   public void onWidgetEventWithData(LuaWidget controller, WidgetProperties parent, LuaTable datapath) {
      View widget = ((GestureWidget)parent.target).getWidget();
      BaseWidget.getRowTracker(this.owner).setCurrentView(widget);
      this.bindFromTag(controller, parent, datapath);
   }
}

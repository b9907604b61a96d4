/*
 * Turns a bound list row into a script table holding its section index, its optional item index
 * and the owning collection under "widgetInfo", for use by gesture callbacks. getWidgetInfo
 * chooses the view from the gesture's mode and passes it to buildWidgetTable. A null result
 * becomes an empty table. When a table was built and the gesture has no clone yet, the clone
 * helpers run. With updateSelection, the collection's index mapper also records the row as
 * selected.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.vm.LuaTable;

class WidgetDataProvider implements AdapterBase {
   final CollectionView registry;

   WidgetDataProvider(CollectionView registry) {
      this.registry = registry;
   }

   // Builds the section/item index table for the row the view is bound to
   protected LuaTable buildWidgetTable(View view, boolean updateSelection) {
      Object tag = view.getTag();
      // An untagged view is not a bound row, so null is returned and getWidgetInfo answers with an
      // empty table.
      if(tag == null) {
         return null;
      } else if(tag instanceof Integer) {
         int position = ((Integer)tag).intValue();
         // An Integer tag is read as an adapter position; toSectionItem returns {section, item},
         // or null when the position maps to nothing.
         int[] indices = CollectionView.getIndexMapper(this.registry).toSectionItem(position);
         if(indices == null) {
            return null;
         } else {
            LuaTable table = new LuaTable();
            table.setTable(CollectionView.getSectionIndexKey(), new Double((double)indices[0]));
            // An item of -1 means no item index, so the key is left out: {2, -1} yields only
            // section 2.0.
            if(indices[1] != -1) {
               table.setTable(CollectionView.getItemIndexKey(), new Double((double)indices[1]));
            }

            table.setTable("widgetInfo", this.registry);
            return table;
         }
      } else {
         // Any other tag is cast to FlexViewHolder, and the holder's current adapter position is
         // mapped.
         int adapterPosition = ((FlexViewHolder)tag).getAdapterPosition();
         int[] holderIndices = CollectionView.getIndexMapper(this.registry).toSectionItem(adapterPosition);
         LuaTable result = null;
         if(holderIndices != null) {
            LuaTable holderTable;
            if(updateSelection) {
               // The selection is stored only on the holder path, and an item of -1 is stored as
               // is.
               CollectionView.getIndexMapper(this.registry).selectedSection = holderIndices[0];
               CollectionView.getIndexMapper(this.registry).selectedItem = holderIndices[1];
               holderTable = new LuaTable();
               holderTable.setTable(CollectionView.getSectionIndexKey(), new Double((double)holderIndices[0]));
               if(holderIndices[1] != -1) {
                  holderTable.setTable(CollectionView.getItemIndexKey(), new Double((double)holderIndices[1]));
               }

               holderTable.setTable("widgetInfo", this.registry);
            } else {
               holderTable = new LuaTable();
               holderTable.setTable(CollectionView.getSectionIndexKey(), new Double((double)holderIndices[0]));
               if(holderIndices[1] != -1) {
                  holderTable.setTable(CollectionView.getItemIndexKey(), new Double((double)holderIndices[1]));
               }

               holderTable.setTable("widgetInfo", this.registry);
            }

            result = holderTable;
         }

         return result;
      }
   }

   @Override
   public LuaTable getWidgetInfo(View view, GestureWidget gesture, boolean updateSelection) {
      LuaTable table;
      // Pan mode honours updateSelection, tracking mode never updates the selection, and any other
      // mode builds no table.
      if(gesture.isPanMode()) {
         view = gesture.getWidget();
         table = this.buildWidgetTable(view, updateSelection);
      } else if(gesture.isTracking()) {
         table = this.buildWidgetTable(gesture.getWidget(), false);
      } else {
         table = null;
      }

      LuaTable result = table;
      if(table == null) {
         result = new LuaTable();
      } else if(!gesture.isJsObjectCloneCreated()) {
         // The row's JS clone, made as the other list helpers make it (BaseWidgetAdapter, CellTableAdapter).
         boolean cloneNeeded = JsCloneHelper.prepareControllers(gesture, false);
         // The flag from prepareControllers is kept in dirty and also decides whether events reach
         // the controller.
         gesture.dirty = cloneNeeded;
         if(cloneNeeded) {
            JsCloneHelper.propagateEvents(gesture, gesture.controller);
         }
         JsCloneHelper.postWidgetClone(gesture, this.registry, cloneNeeded);
      }

      return result;
   }
}

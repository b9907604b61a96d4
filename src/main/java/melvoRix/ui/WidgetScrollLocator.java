/*
 * On reset, walks manager.widgets in index order and passes each entry, cast to LuaWidget, to
 * raiseWidgetScrollLocationOnScreen. The size is read once, so the list must not shrink during the
 * loop.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class WidgetScrollLocator implements Resettable {
   final ActiveScreenManager manager;

   WidgetScrollLocator(ActiveScreenManager manager) {
      this.manager = manager;
   }

   @Override
   public void reset() {
      java.util.List widgets = (java.util.List) this.manager.widgets;
      int size = widgets.size();

      for(int i = 0; i < size; ++i) {
         LuaWidget widget = (LuaWidget)widgets.get(i);
         this.manager.raiseWidgetScrollLocationOnScreen(widget);
      }

   }
}

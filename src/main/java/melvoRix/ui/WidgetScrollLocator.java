package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class WidgetScrollLocator implements Resettable {
   final ActiveScreenManager manager;

   WidgetScrollLocator(ActiveScreenManager manager) {
      this.manager = manager;
   }

   @Override
   public void reset() {
      int size = this.manager.widgets.size();

      for(int i = 0; i < size; ++i) {
         LuaWidget widget = (LuaWidget)this.manager.widgets.get(i);
         this.manager.raiseWidgetScrollLocationOnScreen(widget);
      }

   }
}

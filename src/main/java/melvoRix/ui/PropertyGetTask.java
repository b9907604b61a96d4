/*
 * A Runnable that calls the widget's onPropertyGet with KonyCustomWidget.zg and the stored
 * argument, and saves the result in the widget's zg field.
 */
package melvoRix.ui;

import com.solvavo.api.ui.KonyCustomWidget;

public class PropertyGetTask implements Runnable {
   final KonyCustomWidget widget;
   final Object argument;

   public PropertyGetTask(KonyCustomWidget widget, Object argument) {
      this.widget = widget;
      this.argument = argument;
   }

   @Override
   public void run() {
      this.widget.zg = this.widget.onPropertyGet(KonyCustomWidget.zg(this.widget), this.argument);
   }
}

/*
 * Turns a view's focus gain or loss into message 7 for the KonyMain handler. The message carries
 * the widget's focus or blur value as its object, the widget, and event info when it is available.
 * Nothing is sent when the value for that direction is nil or null.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class FocusChangeListener implements View.OnFocusChangeListener {
   final FocusListenerHolder widget;

   FocusChangeListener(FocusListenerHolder widget0) {
      this.widget = widget0;
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      LuaTable eventRecord = null;
      Message message;
      Bundle data;
      // Given how && and || group, event info is built only when Hv is non-null and at least one
      // of the focus or blur values is set to something other than nil or null.
      if ((((LuaWidget)this.widget).Hv != null && FocusListenerHolder.getFocusValue(this.widget) != LuaNil.nil && FocusListenerHolder.getFocusValue(this.widget) != null || FocusListenerHolder.getBlurValue(this.widget) != LuaNil.nil && FocusListenerHolder.getBlurValue(this.widget) != null) && ((LuaWidget)this.widget).Hv != null) {
         eventRecord = ((LuaWidget)this.widget).Hv.getEventInfo(FocusListenerHolder.getWidgetId(this.widget), ((LuaWidget)this.widget).Kv, true);
      }

      if (hasFocus) {
         // Gaining focus sends only the focus value. If that value is unset, the event is dropped
         // even when a blur value exists.
         if (FocusListenerHolder.getFocusValue(this.widget) == LuaNil.nil || FocusListenerHolder.getFocusValue(this.widget) == null) {
            return;
         }

         message = Message.obtain();
         message.what = 7;
         message.obj = FocusListenerHolder.getFocusValue(this.widget);
         data = new Bundle(4);
         data.putSerializable("key0", this.widget);
         if (eventRecord != null) {
            data.putSerializable("key1", eventRecord);
         }
      } else {
         // Losing focus likewise needs the blur value to be set.
         if (FocusListenerHolder.getBlurValue(this.widget) == LuaNil.nil || FocusListenerHolder.getBlurValue(this.widget) == null) {
            return;
         }

         message = Message.obtain();
         message.what = 7;
         message.obj = FocusListenerHolder.getBlurValue(this.widget);
         data = new Bundle(4);
         data.putSerializable("key0", this.widget);
         if (eventRecord != null) {
            data.putSerializable("key1", eventRecord);
         }
      }

      // Both directions set the same two flags to true.
      data.putSerializable("hideProgress", Boolean.valueOf(true));
      data.putSerializable("keepVKBOpen", Boolean.valueOf(true));
      message.setData(data);
      KonyMain.getActContext();
      KonyMain.wg().sendMessage(message);
   }
}

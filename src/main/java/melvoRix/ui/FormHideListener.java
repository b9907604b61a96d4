package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

import org.json.JSONException;
import org.json.JSONObject;

class FormHideListener implements FormDisposer {
   final ActiveScreenManager form;

   FormHideListener(ActiveScreenManager form) {
      this.form = form;
   }

   @Override
   public void release() {
      synchronized(this.form) {
         if(this.form.widgets != null) {
            java.util.List<LuaWidget> widgets = (java.util.List<LuaWidget>) this.form.widgets;
            for(int i = 0; i < widgets.size(); ++i) {
               LuaWidget widget = widgets.get(i);
               if(widget instanceof AppWidget) {
                  ((AppWidget)widget).releaseResources();
               }

               if(widget instanceof WidgetWrapper) {
                  ((WidgetWrapper)widget).flushState();
               }
            }
         }
      }

      JSONObject event = new JSONObject();

      try {
         event.put("formdur", (int)this.form.getFormDuration());
      } catch (JSONException e) {
         KonyApplication.yg().hmg(0, "", " formtime json Exception ::" + e.toString());
      }

      this.form.reportUIEvent("FormOnHide", (String)this.form.getTable(LuaWidget.ATTR_WIDGET_ID), event);
      Object onHide = ActiveScreenManager.getOption(this.form, ActiveScreenManager.defaultOption);
      ActiveScreenManager.setHandler(this.form, onHide != LuaNil.nil?(Function)onHide:null);
      if(ActiveScreenManager.getHandler(this.form) != null) {
         Message message = Message.obtain();
         message.what = 7;
         message.obj = ActiveScreenManager.getHandler(this.form);
         Bundle bundle = new Bundle(1);
         bundle.putSerializable("key" + 0, this.form);
         message.setData(bundle);
         KonyMain.getActContext();
         KonyMain.wg().sendMessage(message);
      }

   }
}

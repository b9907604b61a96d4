/*
 * Runs a form's back handler when back is pressed, either at once through handleBack or later
 * through a message posted by postBack. Both methods first read the handler from the form's field
 * and store it as the form's callback, so a handler changed by script is picked up on the next
 * press and a nil field clears the callback.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

class BackPressListener implements BackPressHandler {
   final FormWidget formWidget;

   BackPressListener(FormWidget formWidget) {
      this.formWidget = formWidget;
   }

   @Override
   public boolean handleBack() {
      Object handler = FormWidget.fetchField(this.formWidget, FormWidget.backHandlerKey);
      FormWidget.setCallback(this.formWidget, handler != LuaNil.nil ? (Function)handler : null);
      if (FormWidget.getCallback(this.formWidget) != null) {
         try {
            Object[] results = ((Function)FormWidget.getCallback(this.formWidget)).execute(new Object[]{this.formWidget});
            if (results != null && results.length > 0) {
               // A first result that is not a Boolean, or is null, throws here and is caught
               // below, so the press counts as unhandled.
               return (Boolean)results[0];
            }
         } catch (Exception e) {
            KonyApplication.yg().log(2, "", Log.getStackTraceString(e));
         }
      }

      // False is also returned when no handler is set or the handler returns no results.
      return false;
   }

   @Override
   public void postBack() {
      Object handler = FormWidget.fetchField(this.formWidget, FormWidget.backHandlerKey);
      FormWidget.setCallback(this.formWidget, handler != LuaNil.nil ? (Function)handler : null);
      if (FormWidget.getCallback(this.formWidget) != null) {
         Message message = Message.obtain();
         message.what = 1;
         message.obj = FormWidget.getCallback(this.formWidget);
         Bundle bundle = new Bundle(1);
         // The form is passed to the receiver of message code 1 in the bundle under key0, next to
         // the callback held in obj.
         bundle.putSerializable("key0", this.formWidget);
         message.setData(bundle);
         KonyMain.getActContext();
         KonyMain.wg().sendMessage(message);
      }

   }
}

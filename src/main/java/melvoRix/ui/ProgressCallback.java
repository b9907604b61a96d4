/*
 * When a toggle changes, reloads the owner's callback function and, if one is set, sends message 7
 * to the KonyMain handler. The message carries the owner and the new state.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

class ProgressCallback implements ToggleListener {
   final FormWidget owner;

   ProgressCallback(FormWidget owner) {
      this.owner = owner;
   }

   @Override
   public void onToggled(boolean toggled) {
      // The function is fetched again on each toggle, so a later change to the field is picked up.
      // A nil value is stored as null.
      Object obj = FormWidget.fetchField(this.owner, FormWidget.FUNCTION_KEY);
      FormWidget.setCallbackFunction(this.owner, obj != LuaNil.nil ? (Function)obj : null);
      if (FormWidget.getCallbackFunction(this.owner) != null) {
         Message msg = Message.obtain();
         msg.what = 7;
         msg.obj = FormWidget.getCallbackFunction(this.owner);
         Bundle data = new Bundle(3);
         data.putSerializable("key0", this.owner);
         // The state goes out as a number: on becomes 2.0 and off becomes 1.0.
         data.putDouble("key1", (double)(toggled ? 2 : 1));
         data.putSerializable("hideProgress", Boolean.valueOf(false));
         msg.setData(data);
         KonyMain.getActContext();
         KonyMain.wg().sendMessage(msg);
      }

   }
}

/*
 * Forwards a boolean result to a script function by posting a message to the runtime's handler:
 * what is 1, obj is the callback, and the data bundle carries the value under key0 and keepVKBOpen
 * set to true.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

class KeyboardStateListener implements BooleanCallback2 {
   final Function callback;

   KeyboardStateListener(Function callback) {
      super();
      this.callback = callback;
   }

   @Override
   public void onResult(Boolean value) {
      Message message = Message.obtain();
      message.what = 1;
      message.obj = this.callback;
      Bundle bundle = new Bundle();
      bundle.putSerializable("key0", value);
      bundle.putSerializable("keepVKBOpen", true);
      message.setData(bundle);
      // With no current activity context the message is dropped.
      if (KonyMain.getActContext() != null) {
         KonyMain.getActContext();
         KonyMain.wg().sendMessage(message);
      }

   }
}

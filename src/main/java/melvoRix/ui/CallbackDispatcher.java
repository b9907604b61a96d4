/*
 * Posts a menu entry's script callback as a message to the handler returned by KonyMain.wg(). The
 * callback becomes the message object and the owning screen manager goes into the message's data
 * bundle. Entries whose callback is nil are skipped.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

class CallbackDispatcher implements Dispatchable {

  final ActiveScreenManager owner;

  CallbackDispatcher(ActiveScreenManager z) {
    this.owner = z;
  }

  @Override
  public void dispatch(MenuEntry entry) {

    if (entry.callback == LuaNil.nil) {
      return;
    }
    final Message msg = Message.obtain();
    msg.what = 1;
    Function callback = (Function) entry.callback;

    msg.obj = callback;

    Bundle data = new Bundle(1);
    data.putSerializable("key0", owner);

    msg.setData(data);

    KonyMain.getActContext();
    KonyMain.wg().sendMessage(msg);

  }
}

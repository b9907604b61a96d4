/*
 * Handles an alert's result: drops the alert's pending entry and, if the alert has a callback,
 * passes a Message with what 7, the callback as obj and the boolean result under "key0" to
 * sendMessage on KonyMain.wg(), then clears the pending key.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;

class CloseResultListener
implements ResultListener2 {
    final AlertWidget owner;

    CloseResultListener(AlertWidget alertWidget) {
        this.owner = alertWidget;
    }

    @Override
    public void onResult(boolean flag) {
        AlertWidget.pendingDialogs.remove(AlertWidget.getPendingKey(this.owner));
        Object object = this.owner.getTable(AlertWidget.callbackKey);
        if (object != LuaNil.nil) {
            Message message = Message.obtain();
            message.what = 7;
            message.obj = object;
            Bundle bundle = new Bundle(1);
            Boolean bl = flag ? Boolean.TRUE : Boolean.FALSE;
            bundle.putBoolean("key0", bl);
            message.setData(bundle);
            KonyMain.getActContext();
            KonyMain.wg().sendMessage(message);
        }
        // This runs after the removal above, which needs the key to find the entry.
        AlertWidget.setPendingKey(this.owner, null);
    }
}

/*
 * Turns a script result into a message posted to the KonyMain handler. The message carries the
 * success or failure callback looked up on the ScriptRunner and the runner itself, plus the result
 * table on failure.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

class MessageSender implements TableCallback {

    final ScriptRunner host;

    MessageSender(ScriptRunner host) {
        this.host = host;
    }

    @Override
    public void onResult(boolean success, String code, String text, LuaTable table) {
        Object nil = LuaNil.nil;
        String key;
        if (success) {
            key = ScriptRunner.SUCCESS_KEY;
        } else {
            key = ScriptRunner.FAILURE_KEY;
        }

        // getTable gives LuaNil.nil when no callback is registered under the key, and in that case
        // no message is sent at all.
        Object callback = this.host.getTable(key);
        if (callback != nil) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = callback;
            Bundle bundle = new Bundle(1);
            bundle.putSerializable("key0", this.host);
            if (!success) {
                bundle.putSerializable("key1", table);
            }

            // If the runner had no progress indicator shown, hideProgress is sent as true.
            bundle.putSerializable("hideProgress", !ScriptRunner.isProgressShown(this.host));
            bundle.putSerializable("keepVKBOpen", true);
            message.setData(bundle);
            KonyMain.getActContext();
            KonyMain.wg().sendMessage(message);
        }

    }
}

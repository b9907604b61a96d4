/*
 * Sends each progress change to the registry's script callback by posting a message to the
 * application's handler. Nothing is sent while the callback is Lua nil.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaNil;

class ProgressNotifier implements IndexListener3
{
    final WebViewRegistry owner;
    ProgressNotifier(WebViewRegistry owner) { this.owner = owner; }

    @Override
    public void onValueChanged(int progress) {
        if (WebViewRegistry.getCallback(owner) != LuaNil.nil) {
            Message uiMsg = Message.obtain();
            uiMsg.what = 1;
            uiMsg.obj = WebViewRegistry.getCallback(owner);

            Bundle data = new Bundle(1);
            // The progress value goes under the key "key0", and the two flags are both set to
            // true.
            data.putSerializable("key" + 0, Integer.valueOf(progress));
            data.putSerializable("hideProgress", true);
            data.putSerializable("keepVKBOpen", true);
            uiMsg.setData(data);

            KonyMain.getActContext();
            KonyMain.wg().sendMessage(uiMsg);
        }
    }
}

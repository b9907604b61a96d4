/*
 * Turns a URI-selection result into a message with what 1 for the callback. Both callback
 * interfaces route through onUriChosen.
 */
package melvoRix.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vmintf.KonyJSVM;

class ResultCallbackSender implements UriCallback2, UriCallback {
    final DeviceLibrary2 owner;
    final Function callback;

    ResultCallbackSender(DeviceLibrary2 owner, Function callback) {
        this.owner = owner;
        this.callback = callback;
    }

    // Not supported; always throws a NullPointerException.
    public Object dispatch(int id, Object... args) {
        throw null;
    }

    @Override
    public void onUriResult(boolean result, Uri filePath, String folderPath, int from) {
        // The folderPath argument is passed on as errMsg and ends up under key2.
        onUriChosen(result, filePath, folderPath, from);
    }

    @Override
    public void onUriChosen(boolean isOk, Uri uri, String errMsg, int requestCode) {
        // With a null callback the result is dropped and no message is sent.
        if (callback !=  null) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = callback;
            Bundle data = new Bundle(3);
            // key0 holds a RawBytes script object that wraps the URI only when isOk is true and
            // uri is non-null; otherwise it holds LuaNil.nil. The message object is the callback
            // itself.
            data.putSerializable("key0",
                    isOk && uri != null?
                            KonyJSVM.createJSObject("kony.types.RawBytes", new Object[] {uri}) : LuaNil.nil);
            data.putSerializable("key1", requestCode);
            data.putSerializable("key2", errMsg);
            msg.setData(data);
            KonyMain.wg().sendMessage(msg);
        }
    }
}

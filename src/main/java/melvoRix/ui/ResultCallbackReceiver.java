/*
 * Receives the result of a request sent to a remote device and reports a status code to the script
 * callback on the UI side.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;

class ResultCallbackReceiver extends ResultReceiver {

    final WearableManager owner;
    final Function callback;

    ResultCallbackReceiver(WearableManager wearableManager, Handler handler, Function function) {
        super(handler);
        owner = wearableManager;
        callback = function;
    }

    @Override
    protected void onReceiveResult(int i, Bundle bundle) {
        KonyApplication.getLogger().log(0, WearableManager.logTag, "openAppListingInPlayStoreOnRemoteDevice: onReceiveResult() is called ");
        int j = 0;
        // Maps result 1 to 14, 0 to 0 and any other value to 15; e.g. result 2 gives 15.
        if(i == 1) j = 14;
        else
            if(i != 0) j = 15;
        if(callback != null) WearableManager.sendToUiOf(owner, callback, j);
    }

}

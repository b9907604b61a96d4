/*
 * Handles the outcome of a wearable sendMessage call. Success notifies the owner with 0; failure
 * logs the status code and notifies with that code as mapped by
 * WearableConnection.toKonyErrorCode.
 */
package melvoRix.ui;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;
import com.solvavo.android.KonyApplication;

class SendMessageResultCallback implements ResultCallback<MessageApi.SendMessageResult> {

    final MessageItem owner;

    SendMessageResultCallback(MessageItem owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(MessageApi.SendMessageResult result) {
        if (result.getStatus().isSuccess()) {
            owner.notifyCallback(0);
        } else {
            KonyApplication.yg().log(2, WearableManager.logTag, "ERROR: failed to sendMessage, status code: " + result.getStatus().getStatusCode());
            owner.notifyCallback(WearableConnection.toKonyErrorCode(result.getStatus().getStatusCode()));
        }
        // Disconnect runs after either outcome, so the owner is disconnected once per result.
        owner.disconnect();
    }
}

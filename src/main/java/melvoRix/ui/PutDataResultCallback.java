/*
 * Turns a wearable put-data result into a code for DataItemSender.notifyCallback: 0 on success,
 * otherwise the status code mapped by WearableConnection.toKonyErrorCode, after logging it.
 */
package melvoRix.ui;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.solvavo.android.KonyApplication;

/** Tells the script whether a data item reached the wearable, then closes the connection. */
class PutDataResultCallback implements ResultCallback<DataApi.DataItemResult> {
    final DataItemSender owner;

    PutDataResultCallback(DataItemSender owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(DataApi.DataItemResult result) {
        if (result.getStatus().isSuccess()) {
            this.owner.notifyCallback(0);
        } else {
            KonyApplication.yg().log(2, WearableManager.logTag, "ERROR: failed to putDataItem, status code: " + result.getStatus().getStatusCode());
            this.owner.notifyCallback(WearableConnection.toKonyErrorCode(result.getStatus().getStatusCode()));
        }
        // Runs after either outcome, so the sender disconnects whether or not the put succeeded.
        this.owner.disconnect();
    }
}

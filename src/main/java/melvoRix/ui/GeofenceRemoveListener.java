/*
 * Handles completion of a geofence removal task. On success it empties the tracked request ids and
 * saves the emptied table under "geoFenceRequestIds". If arguments were supplied, it then asks the
 * GeofenceManager to create geofences with them. On failure it logs and sends an ERROR event with
 * code 102, carrying a message resolved from the API status code when one is available.
 */
package melvoRix.ui;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.location.GeofenceErrorCodes;
import com.solvavo.android.KonyApplication;

import java.util.Hashtable;

class GeofenceRemoveListener implements OnCompleteListener {

    final GeofenceManager handler;

    final Hashtable       requestIds;

    final DataStore       store;

    final Object[]        successArgs;

    GeofenceRemoveListener(GeofenceManager handler, Hashtable requestIds, DataStore store,
            Object[] successArgs) {
        this.handler = handler;
        this.requestIds = requestIds;
        this.store = store;
        this.successArgs = successArgs;
    }

    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            // The Hashtable passed in is mutated in place, and it is cleared before saving so that
            // the stored ids are empty.
            this.requestIds.clear();
            this.store.saveObject("geoFenceRequestIds", this.requestIds);
            if (this.successArgs != null) {
                this.handler.createGeofences(this.successArgs);
            }
        } else {
            KonyApplication.yg()
                    .hmg(0, GeofenceBase.TAG, "Error while removing geofence");
            String errorMessage = "unknown_geofence_error";
            // A failure that is not an ApiException, or that has no exception at all, keeps the
            // generic message.
            if (task.getException() instanceof ApiException) {
                errorMessage = GeofenceErrorCodes
                        .getErrorMessage(((ApiException) task.getException()).getStatusCode());
            }
            handler.sendGeofenceEvent("", 0.0, 0.0, "ERROR", "102", "Error while removing geofence " + errorMessage);
        }
    }
}

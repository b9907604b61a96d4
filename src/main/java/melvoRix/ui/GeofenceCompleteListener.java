/*
 * Turns the outcome of a geofence-creation task into one event on GeofenceManager: a SUCCESS event
 * with code "103", or an ERROR event with code "102" and a message.
 */
package melvoRix.ui;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.location.GeofenceErrorCodes;

/**
 * Listener for the result of creating geofences
 */
class GeofenceCompleteListener implements  OnCompleteListener<Void> {
    final GeofenceManager manager;

    GeofenceCompleteListener(GeofenceManager manager) {
        super();
        this.manager = manager;
    }

    public void onComplete(Task<Void> task) {
        // Kept as the error message when the failure is not an ApiException, or when the task's
        // exception is null.
        String message = "unknown_geofence_error";
        if (task.isSuccessful()) {
            manager.sendGeofenceEvent(null, 0.0, 0.0, "SUCCESS", "103", "createGeofences() is successful");
        } else {
            Exception exception = task.getException();
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                message = GeofenceErrorCodes.getErrorMessage(apiException.getStatusCode());
            }
            // Unlike the success path, the error event passes an empty string rather than null as
            // its first argument.
            manager.sendGeofenceEvent("", 0.0, 0.0, "ERROR", "102", message);
        }
    }
}

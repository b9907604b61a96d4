/*
 * Completion listener for removing geofences: on success it clears the tracked request ids, saves
 * the now-empty table under geoFenceRequestIds, and then creates geofences from the stored
 * arguments when there are any, so new fences are added only after the old ones are gone. On
 * failure it logs and sends an ERROR event with code 102 and a status text.
 */
package melvoRix.ui;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.solvavo.android.KonyApplication;

import java.util.Hashtable;

class RemoveGeofencesListener implements OnCompleteListener {
   final GeofenceManager2 geofenceManager;
   final Hashtable requestIds;
   final DataStore dataStore;
   final Object[] geofenceArgs;

   RemoveGeofencesListener(GeofenceManager2 geofenceManager, Hashtable requestIds, DataStore dataStore, Object[] geofenceArgs) {
      this.geofenceManager = geofenceManager;
      this.requestIds = requestIds;
      this.dataStore = dataStore;
      this.geofenceArgs = geofenceArgs;
   }

   @Override
   public void onComplete(Task task) {
      if (task.isSuccessful()) {
         this.requestIds.clear();
         this.dataStore.saveObject("geoFenceRequestIds", this.requestIds);
         if (this.geofenceArgs != null) {
            this.geofenceManager.createGeofences(this.geofenceArgs);
         }
      } else {
         KonyApplication.yg().log(0, GeofenceBase.TAG, "Error while removing geofence");
         String string = "unknown_geofence_error";
         if (task.getException() instanceof ApiException) {
            // An ApiException gives the status text for its code; any other failure keeps
            // unknown_geofence_error.
            string = GeofenceStatusCodes.getStatusCodeString(((ApiException)task.getException()).getStatusCode());
         }

         // A removal error has no geofence id or position, so the event carries an empty id and
         // zero coordinates.
         this.geofenceManager.sendGeofenceEvent("", 0.0, 0.0, "ERROR", "102", "Error while removing geofence " + string);
      }

   }
}

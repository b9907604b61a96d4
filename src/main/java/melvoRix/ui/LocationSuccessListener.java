/*
 * Handles the last-known location result: it logs the location and, if the fix is recent enough,
 * hands it to the owner's success callback. For continuous requests it then starts periodic
 * updates.
 */
package melvoRix.ui;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.solvavo.android.KonyApplication;

class LocationSuccessListener implements OnSuccessListener<Location> {
  final DialogDismisser owner;

  LocationSuccessListener(DialogDismisser owner) {
    this.owner = owner;
  }

  public void onSuccess(Location location) {
    KonyApplication.yg().hmg(0, PendingRequests.logTag(), "onConnected(): last known location = " + location);
    // A null location, or one older than maximumAge milliseconds, triggers no callback; with
    // maximumAge 5000, a fix taken 6000 ms ago is skipped.
    if(location != null && location.getTime() >= System.currentTimeMillis() - owner.maximumAge) {
      KonyApplication.yg().hmg(0, PendingRequests.logTag(), "onConnected(): last known location found within maximumAge limit. Executing success callback with location=" + location);
      owner.callbackDispatcher.deliverSuccess(owner.successCallback, location);
      // tracking and the 60000 ms interval are set on the owner before
      // DialogDismisser.startUpdates is called with it.
      if(owner.continuous) {
        owner.tracking = true;
        owner.updateInterval = 60000L;
        DialogDismisser.startUpdates(owner);
      }
    }

  }
}

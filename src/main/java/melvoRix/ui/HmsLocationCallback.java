/*
 * Bridges HMS location updates to the owning LocationReceiver: from each LocationResult only the
 * last location is passed to onLocationUpdate, with no null check on it.
 */
package melvoRix.ui;

import android.location.Location;

import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationResult;

class HmsLocationCallback extends LocationCallback {
    /**
     * Set once in the constructor; it receives all forwarded locations.
     */
    final LocationReceiver owner;

    HmsLocationCallback(LocationReceiver ownerRef) {
        owner = ownerRef;
    }

    public void onLocationResult(LocationResult result) {
        Location lastLocation = result.getLastLocation();
        owner.onLocationUpdate(lastLocation);
    }

    public void onLocationAvailability(LocationAvailability availability) {
        if (availability != null) {
            availability.isLocationAvailable();
        }

    }
}

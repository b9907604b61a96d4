package melvoRix.ui;

import android.location.Location;

/** Receives the location updates of a running location request. */
public interface LocationReceiver {
    void onLocationUpdate(Location location);
}

/*
 * Keeps the geofence manager it was created for, with no callback logic.
 */
package melvoRix.ui;

public class AddGeofencesListener {
    public GeofenceManager2 geofenceManager2;

    public AddGeofencesListener() {
    }

    public AddGeofencesListener(GeofenceManager2 geofenceManager2) {
        this.geofenceManager2 = geofenceManager2;
    }
}

/*
 * Holds a GeofenceManager2 reference, set by the one-argument constructor or left null by the
 * empty one.
 */
package melvoRix.ui;

public class CallbackRunnable3 {
    public GeofenceManager2 geofenceManager2;

    public CallbackRunnable3() {
    }

    public CallbackRunnable3(GeofenceManager2 geofenceManager2) {
        this.geofenceManager2 = geofenceManager2;
    }
}

package melvoRix.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * When the map has moved to a location for a test script, opens the location's info window;
 * either way it wakes the script thread waiting on the automation lock.
 */
class MarkerCameraCallback implements GoogleMap.CancelableCallback {
    final MarkerFocusTask task;
    final WidgetState3 location;
    final AutomationView mapView;

    MarkerCameraCallback(MarkerFocusTask task, WidgetState3 location, AutomationView mapView) {
        this.task = task;
        this.location = location;
        this.mapView = mapView;
    }

    @Override
    public void onFinish() {
        synchronized (WidgetBridge2.getResult()) {
            Object payload = this.location.getPayload();
            if (payload instanceof Marker) {
                ((Marker) payload).showInfoWindow();
            }
            WidgetBridge2.getResult().notify();
        }
    }

    @Override
    public void onCancel() {
        synchronized (WidgetBridge2.getResult()) {
            WidgetBridge2.getResult().notify();
        }
    }
}

/*
 * A camera-animation callback that runs once the map camera's move ends or is cancelled. It wakes
 * a thread waiting on the shared WidgetBridge2 result object, and on one path it first taps the
 * marker's on-screen position.
 */
package melvoRix.ui;

import android.graphics.Point;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MapCancelCallback implements GoogleMap.CancelableCallback {
    final CameraMoveTask task;
    final AutomationView mapView;
    final Marker marker;

    MapCancelCallback(final CameraMoveTask task, final AutomationView mapView, final Marker marker) {
        this.task = task;
        this.mapView = mapView;
        this.marker = marker;
    }

    // Selects the action from the call id and the runtime key.
    private Object dispatch(final int n, final Object... args) {
        // Only the selectors 3262 and 3400 do anything. Any other value, including one from an id
        // passed to invoke, returns null and notifies no one.
        final int selector = n % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
        if (selector != 3262) {
            if (selector != 3400) {
                return null;
            }
            // notify must be called while holding the result object's monitor, or it throws
            // IllegalMonitorStateException. The tap runs inside the same lock, so it is done
            // before the waiting thread wakes.
            synchronized (WidgetBridge2.getResult()) {
                // Converts the marker's LatLng to pixels with the map's current projection, so the
                // tap lands where the marker is now drawn.
                final Point screenLocation = this.mapView.getMap().getProjection().toScreenLocation(this.marker.getPosition());
                UiTouchHelper.simulateTap(this.mapView, screenLocation.x, screenLocation.y);
                WidgetBridge2.getResult().notify();
            }
        } else {
            synchronized (WidgetBridge2.getResult()) {
                WidgetBridge2.getResult().notify();
            }
        }
        return null;
    }

    public Object invoke(final int n, final Object... args) {
        return this.dispatch(n, args);
    }

    @Override
    public void onCancel() {
        this.dispatch(388387);
    }

    @Override
    public void onFinish() {
        this.dispatch(162585);
    }
}

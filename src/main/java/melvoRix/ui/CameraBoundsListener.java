/*
 * Waits for the map view's next layout pass, then fits the owner's map camera to a bounding box
 * with 50 pixels of padding, either animated or immediate as chosen at construction; if the owner
 * has no map by then, the camera is not moved.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLngBounds;

class CameraBoundsListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AutomationView owner;
    final View mapView;
    final boolean animate;
    final LatLngBounds bounds;

    CameraBoundsListener(AutomationView owner, View mapView, boolean animate, LatLngBounds bounds) {
        this.owner = owner;
        this.mapView = mapView;
        this.animate = animate;
        this.bounds = bounds;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so later layout passes never refit the camera.
        mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (owner.googleMap != null) {
            if (animate) {
                owner.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
            } else {
                owner.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
            }
        }
    }
}

package melvoRix.ui;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;

// OnMapLoadedCallback that animates or moves the camera to fit a LatLngBounds once the map is loaded, with a 50-pixel padding
class MapBoundsCallback implements GoogleMap.OnMapLoadedCallback {
  final AutomationView mapHolder;
  final boolean animate;
  final LatLngBounds bounds;

  MapBoundsCallback(AutomationView mapHolder, boolean animate, LatLngBounds bounds) {
    this.mapHolder = mapHolder;
    this.animate = animate;
    this.bounds = bounds;
  }

  public void onMapLoaded() {
    if(this.mapHolder.googleMap != null) {
      if(this.animate) {
        this.mapHolder.googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(this.bounds, 50));
      }
      else {
        this.mapHolder.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(this.bounds, 50));
      }
    }

  }
}

/*
 * Forwards the map's loaded callback to the view's overlay manager, when one is set, and then
 * marks the view as loaded.
 */
package melvoRix.ui;

import com.google.android.gms.maps.GoogleMap;

class MapLoadedForwarder implements GoogleMap.OnMapLoadedCallback {
    final AutomationView map;

    MapLoadedForwarder(AutomationView mapView) {
        map = mapView;
    }

    public void onMapLoaded() {
        if(((AbstractMapView)map).overlayManager != null) ((AbstractMapView)map).overlayManager.onMapLoaded();
        map.mapLoaded = true;
    }
}

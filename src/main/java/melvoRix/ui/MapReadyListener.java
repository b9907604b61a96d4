/*
 * When the map is ready, stores it on the MapFragment, gives the fragment's map view its callback,
 * then hands the stored map to that callback, so setMap must come first.
 */
package melvoRix.ui;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.OnMapReadyCallback;
import com.solvavo.api.ui.KonyHuaweiMapView;

class MapReadyListener
implements OnMapReadyCallback {
    final MapFragment owner;

    MapReadyListener(MapFragment mapFragment) {
        this.owner = mapFragment;
    }

    public void onMapReady(HuaweiMap huaweiMap) {
        MapFragment.setMap(this.owner, huaweiMap);
        ((KonyHuaweiMapView)this.owner.mapView).setKonyMap(MapFragment.getCallback(this.owner));
        MapFragment.getCallback(this.owner).setHuaweiMap(MapFragment.getMap(this.owner));
    }
}

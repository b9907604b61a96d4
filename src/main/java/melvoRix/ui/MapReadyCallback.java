/*
 * When the map is ready, stores it in the fragment first so getMap returns it, then links the
 * fragment's callback to its KonyMapV2View and to that map.
 */
package melvoRix.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.solvavo.api.ui.KonyMapV2View;

class MapReadyCallback implements OnMapReadyCallback {
   final MapFragment2 owner;


   MapReadyCallback(MapFragment2 owner) {
      this.owner = owner;
   }

   public void onMapReady(GoogleMap map) {
      MapFragment2.setMap(this.owner, map);
      ((KonyMapV2View) this.owner.mapView).setKonyMap(MapFragment2.getCallback(this.owner));
      MapFragment2.getCallback(this.owner).setGoogleMap(MapFragment2.getMap(this.owner));
   }
}

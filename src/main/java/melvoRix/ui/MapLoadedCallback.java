/*
 * Once the map finishes loading, asks the owning AutomationView to build a camera position from
 * the Lua options and moves the camera there at once, skipping the move when the map or the
 * builder is null.
 */
package melvoRix.ui;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.solvavo.vm.LuaTable;

class MapLoadedCallback implements GoogleMap.OnMapLoadedCallback {
   final AutomationView owner;
   final LuaTable options;


   MapLoadedCallback(AutomationView owner, LuaTable options) {
      this.owner = owner;
      this.options = options;
   }

   public void onMapLoaded() {
      CameraPosition.Builder builder = this.owner.buildCameraPosition(this.options);
      if (this.owner.googleMap != null && builder != null) {
         this.owner.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
      }
   }
}

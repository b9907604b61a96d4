/*
 * Once a Huawei map has loaded, moves its camera to a position built from a Lua table of camera
 * settings.
 */
package melvoRix.ui;

import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.CameraPosition;
import com.solvavo.vm.LuaTable;

class MapCameraMover implements HuaweiMap.OnMapLoadedCallback {
    final HostContainer mapHelper;
    final LuaTable cameraConfig;

    MapCameraMover(HostContainer mapHelper, LuaTable cameraConfig) {
        this.mapHelper = mapHelper;
        this.cameraConfig = cameraConfig;
    }

    @Override
    public void onMapLoaded() {
        CameraPosition.Builder cameraBuilder = this.mapHelper.buildCameraPosition(this.cameraConfig);
        // The camera stays where it is if the map is not yet assigned or the settings table yields
        // no builder.
        if (this.mapHelper.huaweiMap != null && cameraBuilder != null) {
            this.mapHelper.huaweiMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraBuilder.build()));
        }
    }
}

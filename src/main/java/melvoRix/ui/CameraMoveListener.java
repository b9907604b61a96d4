/*
 * Moves a Huawei map's camera after layout: on each global layout pass it asks the host container
 * to build a camera position from a Lua table, and once both the map and that builder exist it
 * moves the camera a single time.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.model.CameraPosition;
import com.solvavo.vm.LuaTable;

class CameraMoveListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HostContainer host;
    final LuaTable table;
    final View view;

    CameraMoveListener(HostContainer host, LuaTable table, View view) {
        this.host = host;
        this.table = table;
        this.view = view;
    }

    public void onGlobalLayout() {
        CameraPosition.Builder builder = this.host.buildCameraPosition(this.table);
        if (this.host.huaweiMap != null && builder != null) {
            // The listener is removed before the move so later layout passes cannot move the
            // camera again; while either value is null it stays registered and retries on the next
            // pass.
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            this.host.huaweiMap.moveCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
        }
    }
}

/*
 * Receives an integer result code: for 50002 it applies AutomationView.isLocationEnabled to the
 * map's my-location layer, and for any other code it passes an insufficient-permissions message to
 * KonyApplication.yg().hmg.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;

class LocationEnabledCallback implements IntListener {
    final AutomationView map;

    LocationEnabledCallback(AutomationView map) {
        this.map = map;
    }

    @Override
    public void onSelect(int resultCode) {
        if (resultCode == 50002) {
            // A map that has not been created yet is skipped, so no flag is applied for this
            // result.
            if (map.googleMap != null) {
                map.googleMap.setMyLocationEnabled(AutomationView.isLocationEnabled(map));
            }
        } else {
            KonyApplication.yg().hmg(0, AutomationView.getPermissionTag(),
                    "Insufficient permissions for setMyLocationEnabled API");
        }
    }
}

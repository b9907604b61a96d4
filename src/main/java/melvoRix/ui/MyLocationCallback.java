/*
 * Receives a permission-request result code. For 50002, when the container's map object exists, it
 * applies the value myLocationEnabledOf returns for that container. Any other code only logs a
 * message.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;

class MyLocationCallback implements IntListener {

    final HostContainer map;

    MyLocationCallback(HostContainer mapView) {
        map = mapView;
    }

    @Override
    public void onSelect(int result) {
        if (result == 50002) {
            // Location Permission was granted
            if(map.huaweiMap!=null){
                map.huaweiMap.setMyLocationEnabled(HostContainer.myLocationEnabledOf(map));
            }
        } else {
            KonyApplication.yg().hmg(0, HostContainer.getLogTag(), "Insufficient permissions for setMyLocationEnabled API");
        }
    }

}

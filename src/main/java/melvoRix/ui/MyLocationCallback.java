package melvoRix.ui;

import com.solvavo.android.KonyApplication;

class MyLocationCallback implements IntListener {

    final HuaweiMapView map;

    MyLocationCallback(HuaweiMapView mapView) {
        map = mapView;
    }

    @Override
    public void onSelect(int result) {
        if (result == 50002) {
            // Location Permission was granted
            if(map.huaweiMap!=null){
                map.huaweiMap.setMyLocationEnabled(HuaweiMapView.myLocationEnabledOf(map));
            }
        } else {
            KonyApplication.yg().hmg(0, HuaweiMapView.getLogTag(), "Insufficient permissions for setMyLocationEnabled API");
        }
    }

}

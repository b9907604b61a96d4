package melvoRix.ui;

import com.huawei.hms.maps.Projection;

class MapViewport {
    float bearing;

    double latitude;

    double longitude;
    Projection projection;

    float zoom;

    final HuaweiMapView mapView;
    float tilt;

    MapViewport(HuaweiMapView huaweiMapView) {
        this.mapView = huaweiMapView;
    }
}

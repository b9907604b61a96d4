/*
 * Mutable holder that pairs a HostContainer with map camera state: coordinates, zoom, bearing,
 * tilt and a Projection.
 */
package melvoRix.ui;

import com.huawei.hms.maps.Projection;

class MapViewport {
    float bearing;

    double latitude;

    double longitude;
    Projection projection;

    float zoom;

    final HostContainer mapView;
    float tilt;

    MapViewport(HostContainer huaweiMapView) {
        this.mapView = huaweiMapView;
    }
}

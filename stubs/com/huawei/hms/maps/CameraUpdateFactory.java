// Stand-in for Huawei's CameraUpdateFactory: camera changes to a position, a point, a zoom, or
// the zoom that fits a box into the view less its padding (Web Mercator, 256-pixel tiles).
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((camera, width, height) -> position);
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate((camera, width, height) -> new CameraPosition.Builder(camera).target(target).build());
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((camera, width, height) -> new CameraPosition.Builder(camera).target(target).zoom(zoom).build());
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((camera, width, height) -> new CameraPosition.Builder(camera).zoom(zoom).build());
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((camera, width, height) -> {
            int w = width - 2 * padding;
            int h = height - 2 * padding;
            if (w <= 0 || h <= 0) {
                throw new IllegalStateException("Map size can't be 0 less its padding");
            }
            double east = bounds.northeast.longitude;
            if (east < bounds.southwest.longitude) {
                east += 360.0;
            }
            double xSpan = (east - bounds.southwest.longitude) / 360.0;
            double ySpan = Projection.mercatorY(bounds.southwest.latitude) - Projection.mercatorY(bounds.northeast.latitude);
            double zoomX = xSpan <= 0 ? Projection.MAX_ZOOM : log2(w / (Projection.TILE * xSpan));
            double zoomY = ySpan <= 0 ? Projection.MAX_ZOOM : log2(h / (Projection.TILE * ySpan));
            float zoom = (float) Math.max(Projection.MIN_ZOOM, Math.min(Projection.MAX_ZOOM, Math.min(zoomX, zoomY)));
            double centerY = (Projection.mercatorY(bounds.southwest.latitude) + Projection.mercatorY(bounds.northeast.latitude)) / 2.0;
            LatLng center = new LatLng(Projection.latitude(centerY), (bounds.southwest.longitude + east) / 2.0);
            return new CameraPosition.Builder(camera).target(center).zoom(zoom).build();
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}

package melvoRix.ui;

import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.Marker;

/** Gives a Huawei map marker its plain icon, on the main thread, when its custom view cannot be drawn. */
class MarkerFallbackRunnable implements Runnable {
    final HostContainer host;
    final BitmapDescriptor icon;
    final Marker marker;
    final float[] anchor;

    MarkerFallbackRunnable(HostContainer host, BitmapDescriptor icon, Marker marker, float[] anchor) {
        this.host = host;
        this.icon = icon;
        this.marker = marker;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        this.marker.setIcon(this.icon);
        if (this.anchor != null) {
            this.marker.setMarkerAnchor(this.anchor[0], this.anchor[1]);
        }
    }
}

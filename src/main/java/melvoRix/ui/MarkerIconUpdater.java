/*
 * Runnable that applies a prepared icon to a map marker. run sets the icon, then applies the
 * anchor only when one was given, using its first two entries. It ends by discarding the layout's
 * drawing cache.
 */
package melvoRix.ui;

import android.widget.LinearLayout;

import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.Marker;

class MarkerIconUpdater implements Runnable {
    final BitmapDescriptor icon;
    final float[] anchor;
    final LinearLayout layout;
    final Marker marker;
    final HostContainer mapView;

    MarkerIconUpdater(HostContainer huaweiMapView, Marker marker, BitmapDescriptor bitmapDescriptor, float[] anchor, LinearLayout linearLayout) {
        this.mapView = huaweiMapView;
        this.marker = marker;
        this.icon = bitmapDescriptor;
        this.anchor = anchor;
        this.layout = linearLayout;
    }

    @Override
    public void run() {
        this.marker.setIcon(this.icon);
        if (this.anchor != null) {
            this.marker.setMarkerAnchor(this.anchor[0], this.anchor[1]);
        }
        this.layout.destroyDrawingCache();
    }
}

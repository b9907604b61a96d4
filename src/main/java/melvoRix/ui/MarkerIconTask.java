/*
 * Sets a new icon, and optionally a new anchor, on a Huawei map marker when run, and then destroys
 * the drawing cache of the given ImageView.
 */
package melvoRix.ui;

import android.widget.ImageView;

import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.Marker;

class MarkerIconTask implements Runnable {
    final HostContainer host;
    final Marker marker;
    final BitmapDescriptor icon;
    final float[] anchor;
    final ImageView view;

    MarkerIconTask(HostContainer host, Marker marker, BitmapDescriptor icon, float[] anchor, ImageView view) {
        this.host = host;
        this.marker = marker;
        this.icon = icon;
        this.anchor = anchor;
        this.view = view;
    }

    public void run() {
        this.marker.setIcon(this.icon);
        // A null anchor keeps the marker's current anchor; otherwise anchor[0] and anchor[1] are
        // passed to setMarkerAnchor as its two coordinates.
        if (this.anchor != null) {
            this.marker.setMarkerAnchor(this.anchor[0], this.anchor[1]);
        }

        // Runs after setIcon, so the view's cached bitmap is released only once the marker has its
        // new icon.
        this.view.destroyDrawingCache();
    }
}

/*
 * Runnable that applies a new icon and anchor to one map marker. Either value may be null, which
 * leaves that property unchanged.
 */
package melvoRix.ui;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import com.solvavo.android.KonyApplication;

class MarkerIconUpdater2 implements Runnable {
    final BitmapDescriptor icon;
    final float[] anchor;

    final AutomationView owner;
    final Marker marker;

    MarkerIconUpdater2(AutomationView mapViewer, BitmapDescriptor icon, Marker marker, float[] anchor) {
        this.owner = mapViewer;
        this.icon = icon;
        this.marker = marker;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        if (this.icon != null) {
            try {
                this.marker.setIcon(this.icon);
            } catch (Exception e) {
                KonyApplication.yg().hmg(0, AutomationView.getLogTag(), "Exception in marker.setIcon. Setting default marker");
            }
        }
        // The u and v fractions are read from entries 0 and 1, so the array needs at least two
        // entries.
        if (this.anchor != null) {
            this.marker.setAnchor(this.anchor[0], this.anchor[1]);
        }
    }
}

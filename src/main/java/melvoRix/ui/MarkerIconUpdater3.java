/*
 * Runnable that sets a map marker's icon and, if an anchor pair is supplied, its anchor.
 */
package melvoRix.ui;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;

class MarkerIconUpdater3 implements Runnable {
	final Marker marker;
	final BitmapDescriptor icon;
	final AutomationView owner;
	final float[] anchor;

	MarkerIconUpdater3(AutomationView owner, Marker marker, BitmapDescriptor icon, float[] anchor) {
		this.owner = owner;
		this.marker = marker;
		this.icon = icon;
		this.anchor = anchor;
	}

	public void run() {
		this.marker.setIcon(this.icon);
		// anchor is read as {u, v}; null keeps the marker's current anchor.
		if (this.anchor != null) {
			this.marker.setAnchor(this.anchor[0], this.anchor[1]);
		}

	}
}

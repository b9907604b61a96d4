/*
 * Runnable that sets a map marker's icon and, when an anchor array is given, its anchor from
 * anchor[0] and anchor[1].
 */
package melvoRix.ui;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;

class MarkerIconUpdate implements Runnable {
  final AutomationView owner;
  final Marker marker;
  final BitmapDescriptor icon;
  final float[] anchor;

  MarkerIconUpdate(AutomationView owner, Marker marker, BitmapDescriptor icon, float[] anchor) {
    this.owner = owner;
    this.marker = marker;
    this.icon = icon;
    this.anchor = anchor;
  }

  public void run() {
    marker.setIcon(icon);
    // A null anchor leaves the current anchor unchanged; otherwise the array needs at least two
    // entries.
    if(anchor != null) {
      marker.setAnchor(anchor[0], anchor[1]);
    }

  }
}

/*
 * Background task that restores geofences. It loads the Hashtable stored under
 * "geoFenceRequestIds" through DataStore and turns each value into a Geofence through the captured
 * manager. It then hands all of them to addGeofences in a single call.
 */
package melvoRix.ui;

import com.huawei.hms.location.Geofence;
import com.solvavo.android.KonyMain;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

class GeofenceRestoreTask implements Runnable {

    final GeofenceManager manager;

    GeofenceRestoreTask(GeofenceManager geofenceManager) {
        this.manager = geofenceManager;
    }

    @Override
    public void run() {
        Object loadObject = new DataStore(KonyMain.getAppContext()).loadObject("geoFenceRequestIds");
        // Anything other than a non-empty Hashtable, including the null that DataStore returns for
        // a missing or unreadable file, ends the task without registering anything.
        if ((loadObject instanceof Hashtable) && ((Hashtable) loadObject).size() > 0) {
            Hashtable hashtable = (Hashtable) loadObject;
            Enumeration keys = hashtable.keys();
            ArrayList<Geofence> arrayList = new ArrayList<>();
            while (keys.hasMoreElements()) {
                // Each value must be a TextStyle2, whose four getters supply the four
                // buildGeofence arguments in this order; a value of another type throws
                // ClassCastException and ends the run.
                TextStyle2 textStyle2 = (TextStyle2) hashtable.get((String) keys.nextElement());
                Geofence buildGeofence = this.manager.buildGeofence(textStyle2.getFontName(), textStyle2.getFontSize(), textStyle2.getLineSpacing(), textStyle2.getAlpha());
                arrayList.add(buildGeofence);
            }
            // This guard skips the addGeofences call when no geofences were built.
            if (arrayList.size() > 0) {
                this.manager.addGeofences(arrayList);
            }
        }
    }
}

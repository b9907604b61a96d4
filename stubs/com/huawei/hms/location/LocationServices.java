// Stand-in for Huawei's LocationServices: hands out the app's geofence service.
package com.huawei.hms.location;

import android.content.Context;

public class LocationServices {
    private static GeofenceService geofenceService;

    public static synchronized GeofenceService getGeofenceService(Context context) {
        if (geofenceService == null) {
            geofenceService = new GeofenceService();
        }
        return geofenceService;
    }
}

// Stand-in for Huawei's GeofenceData: the geofence conversion that an intent reports (its
// conversion, location and geofence ids, in the extras named here); without them it is a failure.
package com.huawei.hms.location;

import android.content.Intent;
import android.location.Location;
import java.util.ArrayList;
import java.util.List;

public class GeofenceData {
    public static final String EXTRA_CONVERSION = "com.huawei.hms.location.EXTRA_CONVERSION";
    public static final String EXTRA_LOCATION = "com.huawei.hms.location.EXTRA_LOCATION";
    public static final String EXTRA_GEOFENCE_IDS = "com.huawei.hms.location.EXTRA_GEOFENCE_IDS";

    private final int conversion;
    private final Location location;
    private final List<Geofence> geofences;

    private GeofenceData(int conversion, Location location, List<Geofence> geofences) {
        this.conversion = conversion;
        this.location = location;
        this.geofences = geofences;
    }

    public static GeofenceData getDataFromIntent(Intent intent) {
        List<Geofence> geofences = new ArrayList<>();
        String[] ids = intent == null ? null : intent.getStringArrayExtra(EXTRA_GEOFENCE_IDS);
        if (ids != null) {
            for (final String id : ids) {
                geofences.add(new Geofence() {
                    @Override
                    public String getUniqueId() {
                        return id;
                    }
                });
            }
        }
        int conversion = intent == null ? -1 : intent.getIntExtra(EXTRA_CONVERSION, -1);
        Location location = intent == null ? null : (Location) intent.getParcelableExtra(EXTRA_LOCATION);
        return new GeofenceData(conversion, location, geofences);
    }

    public boolean isFailure() {
        return conversion == -1 || location == null || geofences.isEmpty();
    }

    public int getConversion() {
        return conversion;
    }

    public Location getConvertingLocation() {
        return location;
    }

    public List<Geofence> getConvertingGeofenceList() {
        return geofences;
    }
}

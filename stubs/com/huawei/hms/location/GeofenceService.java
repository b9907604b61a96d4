// Stand-in for Huawei's GeofenceService (a location host service, not rebuilt): it keeps the
// geofences added and removed; with no location device here, no conversion is ever reported.
package com.huawei.hms.location;

import android.app.PendingIntent;
import com.huawei.hmf.tasks.Task;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofenceService {
    private final Map<String, Geofence> geofences = new LinkedHashMap<>();

    GeofenceService() {
    }

    public Task<Void> createGeofenceList(GeofenceRequest request, PendingIntent pendingIntent) {
        if (pendingIntent == null) {
            return Task.forException(new IllegalArgumentException("No pending intent for geofence conversions"));
        }
        synchronized (geofences) {
            for (Geofence geofence : request.getGeofences()) {
                geofences.put(geofence.getUniqueId(), geofence);
            }
        }
        return Task.forResult(null);
    }

    public Task<Void> deleteGeofenceList(List<String> uniqueIds) {
        synchronized (geofences) {
            geofences.keySet().removeAll(uniqueIds);
        }
        return Task.forResult(null);
    }
}

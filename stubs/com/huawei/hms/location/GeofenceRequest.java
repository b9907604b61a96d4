// Stand-in for Huawei's GeofenceRequest: the geofences to add and the conversions reported
// when they are added.
package com.huawei.hms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeofenceRequest {
    public static final int ENTER_INIT_CONVERSION = 1;
    public static final int EXIT_INIT_CONVERSION = 2;
    public static final int DWELL_INIT_CONVERSION = 4;

    private final List<Geofence> geofences;
    private final int initConversions;

    GeofenceRequest(List<Geofence> geofences, int initConversions) {
        this.geofences = Collections.unmodifiableList(new ArrayList<>(geofences));
        this.initConversions = initConversions;
    }

    List<Geofence> getGeofences() {
        return geofences;
    }

    public static final class Builder {
        private final List<Geofence> geofences = new ArrayList<>();
        private int initConversions;

        public Builder setInitConversions(int initConversions) {
            this.initConversions = initConversions;
            return this;
        }

        public Builder createGeofenceList(List<Geofence> list) {
            geofences.addAll(list);
            return this;
        }

        public GeofenceRequest build() {
            if (geofences.isEmpty()) {
                throw new IllegalArgumentException("No geofence to add");
            }
            return new GeofenceRequest(geofences, initConversions);
        }
    }
}

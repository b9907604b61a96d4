// Stand-in for Huawei's GeofenceErrorCodes: the text of a geofence status code.
package com.huawei.hms.location;

public class GeofenceErrorCodes {
    public static String getErrorMessage(int code) {
        return "geofence_error_" + code;
    }
}

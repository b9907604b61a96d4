// Stand-in for Huawei's LocationSettingsResponse: the answer of a location settings check.
package com.huawei.hms.location;

public class LocationSettingsResponse {
}

// Stand-in for Play services' SafetyNetApi: the answers of the safety checks.
package com.google.android.gms.safetynet;

import java.util.List;

public interface SafetyNetApi {
    interface AttestationResponse {
        String getJwsResult();
    }

    interface VerifyAppsUserResponse {
        boolean isVerifyAppsEnabled();
    }

    interface HarmfulAppsResponse {
        List<HarmfulAppsData> getHarmfulAppsList();
    }
}

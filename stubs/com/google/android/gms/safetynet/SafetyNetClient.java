// Stand-in for Play services' SafetyNetClient (safety checks, a host service, not rebuilt): no
// check can be made here, so each call fails with API_NOT_CONNECTED and no check passes.
package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SafetyNetClient {
    SafetyNetClient() {
    }

    public Task<SafetyNetApi.AttestationResponse> attest(byte[] nonce, String apiKey) {
        return notConnected();
    }

    public Task<SafetyNetApi.VerifyAppsUserResponse> enableVerifyApps() {
        return notConnected();
    }

    public Task<SafetyNetApi.VerifyAppsUserResponse> isVerifyAppsEnabled() {
        return notConnected();
    }

    public Task<SafetyNetApi.HarmfulAppsResponse> listHarmfulApps() {
        return notConnected();
    }

    private static <T> Task<T> notConnected() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "No safety check service")));
    }
}

/*
 * When a SafetyNet attestation task succeeds, the response goes straight to the static
 * callHandleAttestationResult with the manager captured at construction. This class adds no
 * filtering or state of its own, so the manager's handling runs on the thread where the task
 * delivers success.
 */
package melvoRix.ui;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnSuccessListener;

// Hands a SafetyNet attestation response to its manager.
final class AttestationSuccessListener implements OnSuccessListener<SafetyNetApi.AttestationResponse> {
    final SafetyNetApiManager manager;

    AttestationSuccessListener(SafetyNetApiManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(SafetyNetApi.AttestationResponse response) {
        SafetyNetApiManager.callHandleAttestationResult(this.manager, response);
    }
}

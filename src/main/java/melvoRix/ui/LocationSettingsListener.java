/*
 * Completion listener for an HMS location-settings check; it turns the result into either a
 * location request or an error for a LocationOwner. On success it either reports readiness to the
 * owner's listener or starts LocationOwner.requestLocation, depending on callbackEnabled. Each
 * failure is logged with its status code. Status 6 may open a system resolution dialog whose
 * result comes back through a registered ActivityResultHandler2. Other codes become error codes
 * for the listener, or end in LocationOwner.notifyFailure when callbacks are off.
 */
package melvoRix.ui;

import android.content.IntentSender;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.ResolvableApiException;
import com.huawei.hms.location.LocationSettingsResponse;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

class LocationSettingsListener implements OnCompleteListener<LocationSettingsResponse>
{
    final LocationOwner owner;
    
    LocationSettingsListener(final LocationOwner owner) {
        super();
        this.owner = owner;
    }
    
    public void onComplete(final Task<LocationSettingsResponse> task) {
        try {
            // getResultThrowException throws the task's ApiException on failure, which sends
            // control to the catch block below.
            final LocationSettingsResponse locationSettingsResponse = task.getResultThrowException(ApiException.class);
            KonyApplication.yg().hmg(0, HuaweiDeviceCheck.getLogTag(), "Status code :0");
            if (this.owner.callbackEnabled) {
                this.owner.listener.onLocationReady(this.owner.request);
            }
            else {
                LocationOwner.requestLocation(this.owner);
            }
        }
        catch (ApiException ex) {
            KonyApplication.yg().hmg(0, HuaweiDeviceCheck.getLogTag(), "Status code :" + ex.getStatusCode());
            if (ex.getStatusCode() == 6) {
                if (this.owner.showDialog) {
                    final ActivityResultHandler2 listener = new ActivityResultHandler2(this);
                    try {
                        final int intValue;
                        // The counter is incremented and read in one synchronized block so each
                        // resolution gets its own request code: a counter at 0 becomes 1, which
                        // gives code 5112. That code is registered before the dialog starts, so
                        // the result already has a listener when it arrives.
                        synchronized (HuaweiDeviceCheck.getRequestCounter()) {
                            HuaweiDeviceCheck.setRequestCounter(HuaweiDeviceCheck.getRequestCounter() + 1);
                            intValue = HuaweiDeviceCheck.getRequestCounter() + 5111;
                        }
                        KonyMain.getActContext().registerActivityResultListener(intValue, listener);
                        ((ResolvableApiException)ex).startResolutionForResult(KonyMain.getActivityContext(), intValue);
                        return;
                    }
                    catch (IntentSender.SendIntentException ex2) {
                        KonyApplication.yg().hmg(0, HuaweiDeviceCheck.getLogTag(), "Error in creating settings dialog");
                    }
                }
                else {
                    // Without a dialog, callbacks receive error code 1111 for status 6.
                    if (this.owner.callbackEnabled) {
                        this.owner.listener.onLocationError(this.owner.requestCode, 1111);
                        return;
                    }
                }
            }
            else {
                int n;
                // Status 8502 is reported as 1112. Any other code goes to the listener unchanged,
                // after an extra log line.
                if (ex.getStatusCode() == 8502) {
                    n = 1112;
                }
                else {
                    n = ex.getStatusCode();
                    KonyApplication.yg().hmg(0, HuaweiDeviceCheck.getLogTag(), "Usually exception should not come here. This is an exceptional case with status code is " + n);
                }
                if (this.owner.callbackEnabled) {
                    this.owner.listener.onLocationError(this.owner.requestCode, n);
                    return;
                }
            }
            // Reached when the resolution dialog could not be started, or when callbacks are off
            // and the error was not returned through the listener.
            LocationOwner.notifyFailure(this.owner);
        }
    }
}

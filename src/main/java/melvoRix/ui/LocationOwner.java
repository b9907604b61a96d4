package melvoRix.ui;

import android.location.Location;

import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationServices;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

/**
 * One location request on a device with Huawei Mobile Services: after the location settings are
 * checked (LocationSettingsListener) it reads the location and reports it, or the failure, to its
 * callbacks; with callbacks enabled, the settings outcome goes to the listener instead.
 */
public class LocationOwner {
    /** Error codes: location settings off and the user declined, or the location is not available. */
    public static final int ERROR_SETTINGS_DECLINED = 1113;
    public static final int ERROR_UNAVAILABLE = 1112;

    /** Told of the location settings check when the request uses callbacks. */
    public interface Listener {
        void onLocationReady(Object request);

        void onLocationError(int requestCode, int error);
    }

    /** Told of the outcome of the request. */
    public interface Callbacks {
        void onLocationFound(Object context, Location location);

        void onSuccess(Object result);

        void onError(Object status, int error);
    }

    public final Object request;
    public final Listener listener;
    public final Callbacks callbacks;
    public final Object callbackContext;
    public final int requestCode;
    public final boolean showDialog;
    public final boolean callbackEnabled;
    public final boolean useCallbacks;
    public Object result;
    public Object resolutionStatus;
    public boolean resultDelivered;

    public LocationOwner(Object request, int requestCode, boolean showDialog, Listener listener, Callbacks callbacks,
            Object callbackContext) {
        this.request = request;
        this.requestCode = requestCode;
        this.showDialog = showDialog;
        this.listener = listener;
        this.callbacks = callbacks;
        this.callbackContext = callbackContext;
        this.callbackEnabled = listener != null;
        this.useCallbacks = listener != null;
        this.result = request;
        this.resolutionStatus = request;
    }

    /** Reads the last known location; LocationCompleteListener reports it. */
    static void requestLocation(LocationOwner owner) {
        HuaweiDeviceCheck.pendingLocationRequest = owner;
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(KonyMain.getAppContext());
        client.getLastLocation()
                .addOnCompleteListener(new LocationCompleteListener(owner))
                .addOnFailureListener(new LocationFailureListener(owner));
    }

    static void notifyFailure(LocationOwner owner) {
        owner.fail(ERROR_UNAVAILABLE);
    }

    static void handleLocationFailure(LocationOwner owner) {
        KonyApplication.yg().hmg(0, HuaweiDeviceCheck.getLogTag(), "getCurrentLocation failed");
        owner.fail(ERROR_UNAVAILABLE);
    }

    /** The user declined to turn the location settings on. */
    static void handleDeclined(LocationOwner owner) {
        owner.fail(ERROR_SETTINGS_DECLINED);
    }

    private void fail(int error) {
        if (this.resultDelivered) {
            return;
        }
        this.resultDelivered = true;
        if (this.callbacks != null) {
            this.callbacks.onError(this.resolutionStatus, error);
        }
        release();
    }

    /** Ends the request: it is no longer the pending one. */
    public void release() {
        if (HuaweiDeviceCheck.pendingLocationRequest == this) {
            HuaweiDeviceCheck.pendingLocationRequest = null;
        }
    }
}

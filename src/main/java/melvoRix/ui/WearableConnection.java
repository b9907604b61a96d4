/*
 * Connects a Google API client to the Wearable API and reports failures to a script callback as
 * SDK error codes, mapped from Google codes by toKonyErrorCode. When onConnectionFailed's
 * conditions allow, a Google error dialog is shown once and the instance registers as a lifecycle
 * observer; onResolutionResult may then retry the connection. In every other failure, and on every
 * suspension, the code is sent as a message through KonyMain.wg() and the client is disconnected.
 * A successful connection triggers no callback from this class.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.ffi.KonyActivityLifeCycleListener;
import com.solvavo.vm.Function;

public class WearableConnection extends KonyActivityLifeCycleListener implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LifeCycleObserver {
    public static final int ERROR_TIMEOUT = 9;
    public static final int SUCCESS = 1;
    public static final int PERMISSION_DENIED = 3;
    public static final int SERVICE_MISSING = 2;
    public static final int VERSION_OUTDATED = 5;
    public static final int CLIENT_SIDE_ERROR = 6;
    public static final int INVALID_SESSION = 10;
    public static final int SIGN_IN_REQUIRED = 11;
    public static final int CANCELED = 15;
    public static final int NONE = 0;
    public static final int ERROR_INTERRUPTED = 14;
    public static final int NETWORK_ERROR = 7;
    public static final int CONNECTION_SUSPENDED_SERVICE = 13;
    public static final int CONNECTION_SUSPENDED_NETWORK = 12;
    public static final int UNKNOWN_ERROR = -1;
    public static final int INTERNAL_ERROR = 8;
    public static final int DEVICE_NOT_SUPPORTED = 4;
    private static String LOG_TAG = "KonyWearableConnection.";
    protected Function callback;
    protected GoogleApiClient apiClient;
    /**
     * Holds the mapped code of the most recent onConnectionFailed. It starts at UNKNOWN_ERROR, and
     * suspensions do not update it.
     */
    protected int lastErrorCode = -1;
    /**
     * Set once the resolution dialog has been shown and never reset, so any later failure on this
     * instance goes straight to the callback.
     */
    private boolean dialogShown = false;

    public WearableConnection(Function callback) {
        this.callback = callback;

        // The client is built but not connected, so connect() must be called to start it. This
        // object receives both the success and the failure callbacks.
        apiClient = new GoogleApiClient.Builder(KonyApplication.getAppContext())
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

    }

    /**
     * Converts Google API error codes to SDK level values
     */
    public static int toKonyErrorCode(int errorCode) {
        int res = -1;

        // For example, 4000 maps to ERROR_TIMEOUT (9) and 16 to SUCCESS (1); any code not listed,
        // including 0, gives UNKNOWN_ERROR (-1).
        switch (errorCode) {
            case 1:
                res = DEVICE_NOT_SUPPORTED;
                break;
            case 2:
                res = CLIENT_SIDE_ERROR;
                break;
            case 3:
                res = SERVICE_MISSING;
                break;
            case 4000:
                res = ERROR_TIMEOUT;
                break;
            case 4003:
                res = SIGN_IN_REQUIRED;
                break;
            case 4004:
                res = INVALID_SESSION;
                break;
            case 16:
                res = SUCCESS;
                break;
            case 9:
                res = PERMISSION_DENIED;
                break;
            case 8:
                res = NETWORK_ERROR;
                break;
            case 7:
                res = INTERNAL_ERROR;
                break;
            case 18:
                res = VERSION_OUTDATED;
                break;
            default:
                res = UNKNOWN_ERROR;
                break;
        }
        KonyApplication.yg().hmg(0, LOG_TAG, "getKonyErrorConstant is called statusCode = " + errorCode + " return res = " + res);
        return res;
    }

    public void connect() {
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    public void notifyCallback(int errorCode) {
        if (callback != null) {
            // The callback travels as msg.obj with what set to 1, and the code travels as key0 in
            // the bundle, to the handler returned by KonyMain.wg(). With no callback, nothing is
            // sent.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = callback;
            Bundle bundle = new Bundle(3);
            bundle.putSerializable("key0", errorCode);
            bundle.putSerializable("hideProgress", true);
            bundle.putSerializable("keepVKBOpen", true);
            msg.setData(bundle);
            KonyMain.wg().sendMessage(msg);
        }
    }

    public void disconnect() {
        if (apiClient != null) {
            apiClient.disconnect();
        }
    }

    @Override
    public void onResolutionResult(int errorOrActivityResult) {
        KonyMain.getActivityContext().removeLifeCycleObserver(this);
        // -1 and 0 are the platform's OK and cancelled activity results, and both retry the
        // connection; any other value leaves the client as it is.
        if (errorOrActivityResult == -1 && apiClient != null) {
            apiClient.connect();
        } else if (errorOrActivityResult == 0 && apiClient != null) {
            apiClient.connect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        KonyApplication.yg().hmg(0, LOG_TAG, "onConnectionFailed is called");
        final int korError = toKonyErrorCode(connectionResult.getErrorCode());
        // Recorded before branching, so the code is kept whether the dialog is shown or the
        // callback is notified.
        lastErrorCode = korError;

        KonyMain activityContext = KonyMain.getActivityContext();
        // A resolution dialog is offered only when an activity exists, KonyMain.activeCount is 1, Google
        // reports the error as user-resolvable, and no dialog has been shown yet. Otherwise the
        // failure goes straight to the callback.
        if (activityContext != null && KonyMain.activeCount == 1 &&
                GoogleApiAvailability.getInstance().isUserResolvableError(connectionResult.getErrorCode()) && !dialogShown)  {

            activityContext.addLifeCycleObserver(this);
            int gooleErrorCode = connectionResult.getErrorCode();
            ErrorDialogListener cancelListener = new ErrorDialogListener(this, activityContext, korError);
            // 999 is the request code that the dialog's activity result returns with. The listener
            // is the dialog's cancel listener and carries the mapped code.
            GoogleApiAvailability.getInstance().getErrorDialog(activityContext, gooleErrorCode, 999, cancelListener).show();
            dialogShown = true;

        } else {
            KonyApplication.yg().hmg(2, LOG_TAG, "Connection to Google API client has failed");
            notifyCallback(korError);
            disconnect();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        KonyApplication.yg().hmg(0, LOG_TAG, "onConnectionSuspended() is called ");
        // CAUSE_SERVICE_DISCONNECTED and CAUSE_NETWORK_LOST come from ConnectionCallbacks; any
        // other cause is reported as UNKNOWN_ERROR.
        int konyError = cause == CAUSE_SERVICE_DISCONNECTED ? CONNECTION_SUSPENDED_SERVICE :
                cause == CAUSE_NETWORK_LOST ? CONNECTION_SUSPENDED_NETWORK : UNKNOWN_ERROR;

        notifyCallback(konyError);
        disconnect();
    }
}

package melvoRix.ui;

import android.content.DialogInterface;

import com.solvavo.android.KonyMain;

/**
 * Ends an error dialog: the runtime's error alert (ViewRouter) or Google's resolution dialog of a
 * failed wearable connection, whose cancelling reports the error code to the script callback.
 */
public class ErrorDialogListener implements ResultListener2, DialogInterface.OnCancelListener {
    final ViewRouter router;
    final Throwable error;
    final WearableConnection connection;
    final KonyMain activity;
    final int errorCode;

    public ErrorDialogListener(ViewRouter router, Throwable error) {
        this(router, error, null, null, 0);
    }

    public ErrorDialogListener(WearableConnection connection, KonyMain activity, int errorCode) {
        this(null, null, connection, activity, errorCode);
    }

    private ErrorDialogListener(ViewRouter router, Throwable error, WearableConnection connection, KonyMain activity, int errorCode) {
        this.router = router;
        this.error = error;
        this.connection = connection;
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public void onResult(boolean success) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (this.connection != null) {
            this.connection.notifyCallback(this.errorCode);
        }
    }
}

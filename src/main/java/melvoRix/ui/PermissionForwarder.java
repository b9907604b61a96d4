/*
 * Turns a numeric result code into an ErrorCallback outcome. 50002 completes, 50004 reports a
 * permanent denial of background location access, and any other code reports a plain denial.
 */
package melvoRix.ui;

class PermissionForwarder extends ResultForwarder {

    final ErrorCallback callback;

    PermissionForwarder(ErrorCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void reportCode(int code) {
        if (code == 50002) {
            this.callback.onComplete();
        } else if (code == 50004) {
            this.callback.onFailure(LocationErrorCodes.PERMISSION_DENIED_PERMANENTLY, "Permission Denied for ACCESS_BACKGROUND_LOCATION with Don't Ask Again");
        } else {
            this.callback.onFailure(LocationErrorCodes.PERMISSION_DENIED, LocationErrorCodes.PERMISSION_DENIED_MESSAGE);
        }
    }

    @Override
    public void reportResults(String[] names, int[] values) {
        // Results go unchanged to the ResultForwarder implementation.
        super.reportResults(names, values);
    }
}

/*
 * Turns permission result codes into status callbacks and leaves grant results to the superclass.
 */
package melvoRix.ui;

class PermissionRequestHandler extends ResultForwarder {

    final PermissionHost host;
    final StatusListener callback3;

    PermissionRequestHandler(PermissionHost host, StatusListener callback) {
        this.host = host;
        this.callback3 = callback;
    }

    @Override
    public void reportCode(int resultCode) {
        // Code 50002 resets the callback and 50004 reports denial with "don't ask again"; every
        // other code, including unknown ones, is reported as a plain denial.
        switch (resultCode) {
            default -> callback3.onStatus(DebugRegistry.TYPE_DENIED, DebugRegistry.MESSAGE_DENIED);
            case 50002 -> callback3.onReset();
            case 50004 ->
                    callback3.onStatus(DebugRegistry.TYPE_DENIED_FOREVER, "Permission Denied for ACCESS_BACKGROUND_LOCATION with Don't Ask Again");
        }
    }

    @Override
    public void reportResults(String[] permissions, int[] grantResults) {
        super.reportResults(permissions, grantResults);
    }
}

/*
 * Maps the result code of a location permission request onto the listener: onReset when the grant
 * is enough, onStatus with a code and a message otherwise.
 */
package melvoRix.ui;

/**
 * The outcome of a location permission request for a geolocation call: granted, granted only in
 * the foreground while the background was needed, or denied.
 */
class PermissionTask extends ResultForwarder {
    final PermissionHost host;
    /**
     * A Boolean, so it can be null; the partial case below treats null as false.
     */
    final Boolean backgroundRequired;
    final StatusListener listener;

    PermissionTask(PermissionHost host, Boolean backgroundRequired, StatusListener listener) {
        this.host = host;
        this.backgroundRequired = backgroundRequired;
        this.listener = listener;
    }

    @Override
    public void reportCode(int resultCode) {
        switch (resultCode) {
            case PermissionManager.STATUS_GRANTED:
                this.listener.onReset();
                break;
            case PermissionManager.STATUS_PARTIAL:
                if (Boolean.TRUE.equals(this.backgroundRequired)) {
                    // Reports the background-location group code and the permission name in place
                    // of a reset.
                    this.listener.onStatus(PermissionManager.GROUP_BACKGROUND_LOCATION, "android.permission.ACCESS_BACKGROUND_LOCATION");
                } else {
                    this.listener.onReset();
                }
                break;
            case PermissionManager.STATUS_DENIED_NEVER_ASK:
                this.listener.onStatus(PermissionManager.STATUS_DENIED_NEVER_ASK, "Permission Denied for location with Don't Ask Again");
                break;
            // Any code not matched above, plain denial included, reports STATUS_DENIED.
            default:
                this.listener.onStatus(PermissionManager.STATUS_DENIED, "Permission Denied for location");
                break;
        }
    }
}

package melvoRix.ui;

/** The error codes and messages a location request reports to its script. */
public final class LocationErrorCodes {
    public static final int PERMISSION_DENIED = 1;
    public static final int PERMISSION_DENIED_PERMANENTLY = 4;
    public static final String PERMISSION_DENIED_MESSAGE = "Permission Denied";
}

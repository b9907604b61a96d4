package melvoRix.ui;

/** Error codes the foreground location service reports to its callback. */
public final class ServiceErrorCodes {
    public static final int PERMISSION_DENIED = 1;
}

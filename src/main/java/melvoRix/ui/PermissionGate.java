package melvoRix.ui;

import android.Manifest;

/** The permission to post notifications (API 33), which a foreground service needs. */
public final class PermissionGate {
    public static boolean isGranted() {
        return PermissionManager.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PermissionManager.STATUS_GRANTED;
    }

    /** Asks for the permission unless it is granted; the listener hears of the outcome. */
    public static void request(IntListener listener) {
        if (isGranted()) {
            listener.onSelect(PermissionManager.STATUS_GRANTED);
        } else {
            PermissionManager.requestPermission(Manifest.permission.POST_NOTIFICATIONS, listener);
        }
    }
}

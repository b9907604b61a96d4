/*
 * Passes the activity and permission to ActivityCompat, which tells whether to explain the
 * permission before asking again.
 */
package melvoRix.ui;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class PermissionRationaleChecker {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}

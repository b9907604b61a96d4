/*
 * Static helper that returns KonyMain's answer on whether to show a rationale for one permission.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

public final class PermissionStatusCheck {
    public static boolean shouldShowRationale(KonyMain konyMain, String permission) {
        return konyMain.shouldShowRequestPermissionRationale(permission);
    }
}

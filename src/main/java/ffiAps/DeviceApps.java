package ffiAps;

import android.content.Context;
import android.content.pm.PackageManager;

import com.solvavo.android.KonyMain;

/**
 * Answers for the isNativeAppInstalled script library whether an app is installed on the device.
 */
public class DeviceApps {

    /**
     * True when the package manager knows the package; false for a missing package or a null name.
     * Android 11 and later only see packages that the manifest's queries element makes visible.
     */
    public static boolean isTwitterInstaled(String packageName) {
        if (packageName == null) {
            return false;
        }
        Context context = KonyMain.getAppContext();
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

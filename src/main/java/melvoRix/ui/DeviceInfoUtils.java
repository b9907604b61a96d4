/*
 * Thin static wrapper that returns the device serial number from android.os.Build.
 */
package melvoRix.ui;

import android.os.Build;

public final class DeviceInfoUtils {

    public static String getSerial() {
        return Build.getSerial();
    }
}

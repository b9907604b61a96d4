package melvoRix.ui;

import android.os.Build;

/**
 * Whether the device is a Huawei one whose location and map services come from Huawei Mobile
 * Services, and the shared state of its location requests.
 */
public final class HuaweiDeviceCheck {
    private static final String LOG_TAG = "HuaweiLocation";
    /** The location request being served. */
    public static LocationOwner pendingLocationRequest;
    /** Counts the settings dialogs shown, to give each its own request code. */
    private static Integer requestCounter = 0;

    public static boolean isHuawei() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Whether the Huawei location library is in the application. */
    public static boolean isAvailable() {
        try {
            Class.forName("com.huawei.hms.location.LocationServices");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    public static String getDeviceName() {
        return LOG_TAG;
    }

    public static Integer getRequestCounter() {
        return requestCounter;
    }

    public static void setRequestCounter(Integer counter) {
        requestCounter = counter;
    }
}

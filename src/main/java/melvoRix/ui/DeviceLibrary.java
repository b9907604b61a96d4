/*
 * Script library class holding an appInfo object behind a getter. Each of its four static identity
 * lookups returns null.
 */
package melvoRix.ui;

public class DeviceLibrary extends com.solvavo.libintf.JSLibrary {
    public Object appInfo;

    public Object getAppInfo() {
        return appInfo;
    }

    public static Object deviceIdentity() {
        return null;
    }

    public static Object legacyDeviceIdentity() {
        return null;
    }

    public static Object deviceId() {
        return null;
    }

    public static Object uniqueId() {
        return null;
    }
}

/*
 * Holds an instance values object and a static cookieVersion shared by all instances, each read
 * through a plain getter.
 */
package melvoRix.ui;

public class DeviceInfo {
    public Object values;
    public static Object cookieVersion;

    public Object getValues() {
        return values;
    }

    public static Object getCookieVersion() {
        return cookieVersion;
    }
}

/*
 * readValue returns null on every call, so callers never get a string from it.
 */
package melvoRix.ui;

public class ConfigSource {
    public static String readValue() {
        return null;
    }
}

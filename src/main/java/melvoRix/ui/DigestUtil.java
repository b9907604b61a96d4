/*
 * Each of the three methods returns the given text as passed, whatever key values it receives.
 */
package melvoRix.ui;

public class DigestUtil {
    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeWithSeed(String text, short key1, short key2) {
        return text;
    }
}

/*
 * Each of the three methods, including both decodeString overloads, returns its text argument
 * unchanged and reads no key.
 */
package melvoRix.ui;

public class ReflectionStrings {
    public static String decodeString(String text, short key1, short key2) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }
}

/*
 * Four methods, two taking one key and two taking two, each return their text argument as
 * received; decodePair and decodeWithTwoKeys behave identically.
 */
package melvoRix.ui;

public class MixedKeyDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithTwoKeys(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithOneKey(String text, short key) {
        return text;
    }
}

/*
 * Nine methods, one- or two-key, each returning text exactly as given; no key is read and nothing
 * is kept between calls, so results never depend on order.
 */
package melvoRix.ui;

public class StringDecoder3 {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKey(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeWithSalt(String text, short key) {
        return text;
    }

    public static String decodeMemberName(String text, short key) {
        return text;
    }

    /**
     * Returns the text itself, not a length, and records nothing anywhere.
     */
    public static String recordLength(String text, short key) {
        return text;
    }

    public static String decodeShort(String text, short key) {
        return text;
    }
}

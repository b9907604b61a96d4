/*
 * Five methods, one- or two-key, each returning text exactly as given; no key is read.
 */
package melvoRix.ui;

public class StringDecoderB {
    public static String decodeString(String text, short key1, short key2) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String reveal(String text, short key) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    /**
     * Applies no shift; the result equals text.
     */
    public static String decodeWithShift(String text, short key) {
        return text;
    }
}

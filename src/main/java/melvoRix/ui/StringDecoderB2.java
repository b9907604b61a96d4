/*
 * Seven methods, one- or two-key, each returning text exactly as given; no key is read, and a null
 * text comes back null.
 */
package melvoRix.ui;

public class StringDecoderB2 {
    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key1, short key2) {
        return text;
    }

    /**
     * Performs no check and throws nothing; it returns text as given.
     */
    public static String decodeChecked(String text, short key) {
        return text;
    }

    public static String decode(String text, short key) {
        return text;
    }

    public static String reveal(String text, short key) {
        return text;
    }

    public static String decodeAlt(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }
}

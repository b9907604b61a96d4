/*
 * Each of the six methods, whether forward, backward, masked or with an offset, returns the given
 * text as it is, so neither the keys nor the method chosen change the result.
 */
package melvoRix.ui;

public class OffsetDecoder {
    public static String decodeForward(String text, short key1, short key2) {
        return text;
    }

    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeBackward(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithOffset(String text, short key1, short key2) {
        return text;
    }

    public static String decodeMasked(String text, short key) {
        return text;
    }
}

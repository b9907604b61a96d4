/*
 * All three methods, the rotated one included, return the text unchanged; no key is read.
 */
package melvoRix.ui;

public class RotateDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeRotated(String text, short key) {
        return text;
    }
}

/*
 * All four methods return text unchanged; the key is ignored, so forward and reverse give
 * identical results.
 */
package melvoRix.ui;

public class ShortDecoder {
    public static String decodeForward(String text, short key) {
        return text;
    }

    public static String decodeReverse(String text, short key) {
        return text;
    }

    public static String decode(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }
}

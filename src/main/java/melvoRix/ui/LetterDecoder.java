/*
 * All three methods return text unchanged; none of their short keys affects the result, and null
 * text stays null.
 */
package melvoRix.ui;

public class LetterDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeWithOffset(String text, short key1, short key2) {
        return text;
    }

    public static String decodeAndResetIndex(String text, short key1, short key2) {
        return text;
    }
}

/*
 * Every overload returns its text argument unchanged, and none reads its short keys, so a null
 * text comes back null.
 */
package melvoRix.ui;

public class ShiftDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    /**
     * Returns text as given; the key goes unread, as in the other overloads.
     */
    public static String decodeXor(String text, short key) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decodeWithShift(String text, short key) {
        return text;
    }
}

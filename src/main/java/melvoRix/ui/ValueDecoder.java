/*
 * Each of the nine methods returns its text argument untouched, whatever key or keys come with it,
 * and a null text comes back as null. Picking one variant over another, such as decodeXor instead
 * of decodeReversed, therefore gives the same result.
 */
package melvoRix.ui;

public class ValueDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeTag(String text, short key) {
        return text;
    }

    public static String decodeXor(String text, short key) {
        return text;
    }

    public static String decodeWithShift(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String decodeValue(String text, short key) {
        return text;
    }

    public static String decodeReversed(String text, short key) {
        return text;
    }
}

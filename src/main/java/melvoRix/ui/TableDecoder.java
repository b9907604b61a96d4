/*
 * Holds three empty arrays, KEY, keys and table, and seventeen single-key methods whose names
 * differ but whose bodies are alike: each returns the given text unchanged and never reads the key
 * or the arrays. Any one of these methods therefore gives the same result as any other for the
 * same text.
 */
package melvoRix.ui;

public class TableDecoder {
    /**
     * None of the three arrays is read in this class, and each has length zero, so indexing any of
     * them would throw.
     */
    public static final short[] KEY = {};
    public static final int[] keys = {};
    public static final short[] table = {};

    public static String decodeAdd(String text, short key) {
        return text;
    }

    public static String decodeXor(String text, short key) {
        return text;
    }

    public static String decodeSub(String text, short key) {
        return text;
    }

    public static String decodeMixed(String text, short key) {
        return text;
    }

    public static String decodeKeyed(String text, short key) {
        return text;
    }

    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String decodeMasked(String text, short key) {
        return text;
    }

    public static String decodeMethodName(String text, short key) {
        return text;
    }

    public static String decodeResourceName(String text, short key) {
        return text;
    }

    public static String decodeReverse(String text, short key) {
        return text;
    }

    public static String decodeAlternate(String text, short key) {
        return text;
    }

    public static String decodeAdditive(String text, short key) {
        return text;
    }

    public static String decodeOffset(String text, short key) {
        return text;
    }

    public static String decodeWithBase(String text, short key) {
        return text;
    }

    public static String decodeWithMask(String text, short key) {
        return text;
    }

    public static String decodeWithStep(String text, short key) {
        return text;
    }
}

/*
 * Each of the ten methods, including both decode overloads, returns its text argument unchanged,
 * so null stays null and the keys never alter the output.
 */
package melvoRix.ui;

public class KeyedDecoder {
    /**
     * All three arrays are zero-length and final; no method here reads them, and indexing any
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final short[] key = {};
    public static final short[] keyTable = {};
    public static final short[] KEYS = {};

    /**
     * In the single-key methods the short parameter key hides the array field key, so key there is
     * always the passed value.
     */
    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String decode(String text, short key) {
        return text;
    }

    /**
     * The overload is chosen by argument count only; both forms give back text untouched.
     */
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String unscramble(String text, short key) {
        return text;
    }

    public static String unshift(String text, short key) {
        return text;
    }

    public static String unrotate(String text, short key) {
        return text;
    }

    public static String unpack(String text, short key) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String decodeMasked(String text, short key) {
        return text;
    }
}

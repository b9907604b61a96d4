/*
 * Keeps seven short tables, all of them empty, and a family of text decoders that each take a text
 * and one short key and return the text exactly as given.
 */
package melvoRix.ui;

public class CipherTable {
    /**
     * Each array is a zero-length literal, so table, mask, keyTable, KEY, keys, KEYS and MASK all
     * have length 0, and any index into them throws ArrayIndexOutOfBoundsException.
     */
    public static final short[] table = {};
    public static final short[] mask = {};
    public static final short[] keyTable = {};
    public static final short[] KEY = {};
    public static final short[] keys = {};
    public static final short[] KEYS = {};
    public static final short[] MASK = {};

    /**
     * No decoder reads its key or the tables above; unshift("abc", k) returns the same "abc"
     * reference for every k, and a null text comes back as null.
     */
    public static String unshift(String text, short key) {
        return text;
    }

    public static String unrotate(String text, short key) {
        return text;
    }

    public static String decode(String text, short key) {
        return text;
    }

    public static String unscramble(String text, short key) {
        return text;
    }

    public static String decodeKey(String text, short key) {
        return text;
    }

    public static String decipher(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String reveal(String text, short key) {
        return text;
    }

    public static String restore(String text, short key) {
        return text;
    }

    /**
     * The reset, zero-initialization, length and shift variants behave like the rest: nothing is
     * reset, zeroed, shortened or shifted, and the result is always the argument itself.
     */
    public static String decodeAndResetSuffix(String text, short key) {
        return text;
    }

    public static String decodeWithZeroInitialization(String text, short key) {
        return text;
    }

    public static String decodeAndResetLength(String text, short key) {
        return text;
    }

    public static String decodeWithShift(String text, short key) {
        return text;
    }

    public static String decodeName(String text, short key) {
        return text;
    }

    public static String decodeShift(String text, short key) {
        return text;
    }

    public static String decodeMask(String text, short key) {
        return text;
    }

    public static String decodeXor(String text, short key) {
        return text;
    }

    public static String decodeStep(String text, short key) {
        return text;
    }

    public static String decodeOffset(String text, short key) {
        return text;
    }
}

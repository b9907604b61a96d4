/*
 * Every static method returns its text argument unchanged; none reads its key or keys, and none
 * touches the two arrays, so any two methods given the same text give the same result. For
 * example, decodeXor("abc", 5) and decodeKeyed("abc", 5, 9) both return "abc".
 */
package melvoRix.ui;

public class TextDecoder {
    /**
     * An empty array: final fixes the reference, and with length zero there is no element to read
     * or change, so any index into it throws ArrayIndexOutOfBoundsException.
     */
    public static final short[] entries = {};
    /**
     * Empty and final like entries; none of the shown methods reads it.
     */
    public static final short[] keys = {};

    /**
     * The two-key overload ignores both keys, and the one-key overload below ignores its key, so
     * decode("x", 1, 2) equals decode("x", (short) 7).
     */
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key1, short key2) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeKey(String text, short key) {
        return text;
    }

    public static String decodeText(String text, short key1, short key2) {
        return text;
    }

    public static String decodeText(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String decodeName(String text, short key) {
        return text;
    }

    public static String decodeLabel(String text, short key) {
        return text;
    }

    public static String decodePaired(String text, short key1, short key2) {
        return text;
    }

    public static String decodeSingle(String text, short key) {
        return text;
    }

    /**
     * Despite the name, no offset is applied: decodeOffset("abc", 3, 4) returns "abc", with no
     * char arithmetic to overflow.
     */
    public static String decodeOffset(String text, short key1, short key2) {
        return text;
    }

    public static String decodeSingleKey(String text, short key) {
        return text;
    }

    public static String unscramble(String text, short key) {
        return text;
    }

    public static String decodeAlternate(String text, short key) {
        return text;
    }

    public static String reveal(String text, short key) {
        return text;
    }

    public static String decodeInverse(String text, short key) {
        return text;
    }

    public static String decodeKeyed(String text, short key1, short key2) {
        return text;
    }

    public static String decodeError(String text, short key) {
        return text;
    }

    public static String decodePlain(String text, short key) {
        return text;
    }

    /**
     * No check is made; any text, null included, is returned as given.
     */
    public static String decodeChecked(String text, short key) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeCross(String text, short key1, short key2) {
        return text;
    }

    public static String decodeAdd(String text, short key) {
        return text;
    }

    public static String decodeSub(String text, short key) {
        return text;
    }

    public static String decodeXor(String text, short key) {
        return text;
    }

    public static String decodeMix(String text, short key) {
        return text;
    }

    public static String decodeShift(String text, short key) {
        return text;
    }
}

/*
 * All eight methods return text exactly as passed, never reading their short keys, so a null text
 * comes back null.
 */
package melvoRix.ui;

public class KeyedCipher {
    /**
     * A zero-length final array: no method reads it, and any index into it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final short[] keyTable = {};

    public static String decodeClassName(String text, short key) {
        return text;
    }

    public static String decodeMemberName(String text, short key) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String decodeOffset(String text, short key) {
        return text;
    }

    public static String decodeRolled(String text, short key) {
        return text;
    }

    public static String decodeStepped(String text, short key) {
        return text;
    }

    public static String decodeMasked(String text, short key) {
        return text;
    }

    /**
     * The two-key form behaves like the rest: key1 and key2 are ignored and text is returned.
     */
    public static String decipher(String text, short key1, short key2) {
        return text;
    }
}

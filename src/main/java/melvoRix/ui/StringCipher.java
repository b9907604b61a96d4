/*
 * Offers many string-decoding entry points that each return their text unchanged, plus two int
 * helpers that hand a value on to StringDecoder and ReflectionUtil. None of the methods reads the
 * four key tables, and the class keeps no state of its own, so calls need no order.
 */
package melvoRix.ui;

public class StringCipher {
    /**
     * Each of the four tables has length zero, so any index into them throws
     * ArrayIndexOutOfBoundsException; final fixes only the reference.
     */
    public static final short[] keyTable = {};
    public static final short[] KEY = {};
    public static final short[] table = {};
    public static final short[] KEY_TABLE = {};

    /**
     * Overloads differ only in taking one or two keys; each returns text as given, so a null text
     * comes back null.
     */
    public static String decodeClassName(String text, short key1, short key2) {
        return text;
    }

    public static String decodeClassName(String text, short key) {
        return text;
    }

    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decrypt(String text, short key) {
        return text;
    }

    public static String decrypt(String text, short key1, short key2) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String reveal(String text, short key) {
        return text;
    }

    public static String unscramble(String text, short key) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeScrambled(String text, short key) {
        return text;
    }

    public static String decodeRotated(String text, short key) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String decodeMasked(String text, short key) {
        return text;
    }

    public static String unshift(String text, short key) {
        return text;
    }

    public static String unwrap(String text, short key) {
        return text;
    }

    public static String restore(String text, short key) {
        return text;
    }

    public static String decodeMemberName(String text, short key) {
        return text;
    }

    public static String decipher(String text, short key1, short key2) {
        return text;
    }

    public static String decodeMixed(String text, short key1, short key2) {
        return text;
    }

    public static String decodeAlt(String text, short key) {
        return text;
    }

    /**
     * The answer comes wholly from StringDecoder.isInRange; no range is defined here.
     */
    public static boolean isMarked(int value) {
        return StringDecoder.isInRange(value);
    }

    /**
     * Nothing is stored here; the value goes straight to ReflectionUtil.setSharedLevel.
     */
    public static void record(int value) {
        ReflectionUtil.setSharedLevel(value);
    }
}

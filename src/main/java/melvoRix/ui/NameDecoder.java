/*
 * Each overload and variant here returns the text it is given, as it is, whatever one or two keys
 * come with it. The method name does not change the result, so any of them may be called and the
 * same string comes back, with null coming back as null. The class holds no state, so these calls
 * never affect one another.
 */
package melvoRix.ui;

public class NameDecoder {
    /**
     * The one-key and two-key overloads of decode give the same result.
     */
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeClassName(String text, short key1, short key2) {
        return text;
    }

    public static String decodeClassName(String text, short key) {
        return text;
    }

    public static String decodeMethodName(String text, short key) {
        return text;
    }

    public static String decodeKey(String text, short key) {
        return text;
    }

    public static String decodeMember(String text, short key) {
        return text;
    }

    public static String decodeClass(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key1, short key2) {
        return text;
    }

    public static String reveal(String text, short key) {
        return text;
    }

    public static String decodeName(String text, short key) {
        return text;
    }

    public static String decodeKeyword(String text, short key) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeShifted(String text, short key1, short key2) {
        return text;
    }

    /**
     * Returns the same as the two-key decodeShifted for the same text.
     */
    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String decodeWithPair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithOffset(String text, short key1, short key2) {
        return text;
    }
}

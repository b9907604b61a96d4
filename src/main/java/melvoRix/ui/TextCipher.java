/*
 * Every method here returns its text argument unchanged and never reads the one or two short keys,
 * so each name and overload gives the same result; a null text comes back as null.
 */
package melvoRix.ui;

public class TextCipher {
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decode(String text, short key) {
        return text;
    }

    /**
     * decodeMethodName("abc", 1, 2) returns "abc".
     */
    public static String decodeMethodName(String text, short key1, short key2) {
        return text;
    }

    public static String decipher(String text, short key1, short key2) {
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

    public static String decipherName(String text, short key) {
        return text;
    }
}

/*
 * Five methods, two taking one key and three taking two, each return the text argument exactly as
 * received, so no result depends on the keys.
 */
package melvoRix.ui;

public class MixDecoder {
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeSingle(String text, short key) {
        return text;
    }

    public static String decodeMixed(String text, short key1, short key2) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String unshift(String text, short key1, short key2) {
        return text;
    }
}

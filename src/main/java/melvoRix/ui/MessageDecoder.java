/*
 * Six entry points, three taking two keys and three taking one, each return their text argument
 * unchanged, so the keys never affect the result.
 */
package melvoRix.ui;

public class MessageDecoder {
    public static String decodeString(String text, short key1, short key2) {
        return text;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decode(String text, short key) {
        return text;
    }

    /**
     * decodeTitle and decodeText behave exactly like the one-key decode.
     */
    public static String decodeTitle(String text, short key) {
        return text;
    }

    public static String decodeText(String text, short key) {
        return text;
    }

    public static String reveal(String text, short key1, short key2) {
        return text;
    }
}

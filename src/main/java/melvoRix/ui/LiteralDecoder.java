/*
 * Each of the three static methods returns the text exactly as passed, so null comes back as null,
 * and none reads either key.
 */
package melvoRix.ui;

public class LiteralDecoder {
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeLiteral(String text, short key1, short key2) {
        return text;
    }

    public static String decodeText(String text, short key1, short key2) {
        return text;
    }
}

/*
 * Each of the three decode forms returns the text as given, whatever the key; the key table holds
 * no entries.
 */
package melvoRix.decoding;

public class KeyTableDecoder {
    public static final short[] keyTable = {};

    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeAlternate(String text, short key) {
        return text;
    }

    public static String decodeVariant(String text, short key) {
        return text;
    }
}

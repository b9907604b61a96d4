/*
 * Both decodeName and decodeMessage return their text unchanged, ignoring the key.
 */
package melvoRix.ui;

public class KeyNameDecoder {
    public static String decodeName(String text, short key) {
        return text;
    }

    public static String decodeMessage(String text, short key) {
        return text;
    }
}

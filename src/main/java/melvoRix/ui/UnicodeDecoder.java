/*
 * All three methods, given one key or two, return the text exactly as passed; the keys never
 * change the output.
 */
package melvoRix.ui;

public class UnicodeDecoder {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeMasked(String text, short key1, short key2) {
        return text;
    }
}

/*
 * All six methods, namely the two decode overloads, decodeAlternate, unmask, decodeClassName and
 * decodeName, return the given text unchanged and never read their one or two keys.
 */
package melvoRix.ui;

public class SymbolDecoder {
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeAlternate(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String decodeClassName(String text, short key) {
        return text;
    }

    public static String decodeName(String text, short key) {
        return text;
    }
}

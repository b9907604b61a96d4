/*
 * decodeModuleName and decodeMessage each return their text argument; the empty keys array is
 * never read.
 */
package melvoRix.ui;

public class KeyedStrings {
    public static final short[] keys = {};

    public static String decodeModuleName(String text, short key) {
        return text;
    }

    public static String decodeMessage(String text, short key) {
        return text;
    }
}

/*
 * decodeWithOffset returns the given text as it is, whatever the keys.
 */
package melvoRix.ui;

public class OffsetStringDecoder {
    public static String decodeWithOffset(String text, short key1, short key2) {
        return text;
    }
}

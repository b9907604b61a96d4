/*
 * decode returns the given text unchanged, whatever the key is.
 */
package melvoRix.ui;

public class OffsetKeyDecoder {
    public static String decode(String text, short key) {
        return text;
    }
}

/*
 * decode returns the given text unchanged and ignores the key.
 */
package melvoRix.ui;

public class SuffixDecoder {
    public static String decode(String text, short key) {
        return text;
    }
}

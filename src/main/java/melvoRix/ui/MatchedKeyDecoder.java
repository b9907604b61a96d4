/*
 * The two-key decode returns the text it receives without any change.
 */
package melvoRix.ui;

public class MatchedKeyDecoder {
    public static String decode(String text, short key1, short key2) {
        return text;
    }
}

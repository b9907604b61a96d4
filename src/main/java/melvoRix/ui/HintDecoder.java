/*
 * decode returns the text it receives unchanged; key1 and key2 are unused.
 */
package melvoRix.ui;

public class HintDecoder {
    public static String decode(String text, short key1, short key2) {
        return text;
    }
}

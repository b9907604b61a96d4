/*
 * Both methods return the text unchanged; the single short key is never read.
 */
package melvoRix.ui;

public class LiteralUnmasker {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }
}

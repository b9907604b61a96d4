/*
 * Returns the text unchanged; neither key takes part in the result.
 */
package melvoRix.ui;

public class KeyArrayControl {
    public static String decodeWithXor(String text, short key1, short key2) {
        return text;
    }
}

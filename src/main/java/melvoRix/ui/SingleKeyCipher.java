/*
 * Both methods return text exactly as given; the key is not read.
 */
package melvoRix.ui;

public class SingleKeyCipher {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeRolled(String text, short key) {
        return text;
    }
}

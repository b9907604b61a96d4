/*
 * Both decode forms return the text as given, whatever the key.
 */
package melvoRix.ui;

public class AltStringDecoder {
    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decodeWithSalt(String text, short key) {
        return text;
    }
}

/*
 * decode and decipher each return the passed text, ignoring the key.
 */
package melvoRix.ui;

public class UnitCipher {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decipher(String text, short key) {
        return text;
    }
}

/*
 * Both methods return text exactly as passed; key1 and key2 are never read.
 */
package melvoRix.ui;

public class ShiftCipher {
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decipher(String text, short key1, short key2) {
        return text;
    }
}

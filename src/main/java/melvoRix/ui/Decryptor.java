/*
 * decrypt returns the given text unchanged and ignores the key.
 */
package melvoRix.ui;

public class Decryptor {
    public static String decrypt(String text, short key) {
        return text;
    }
}

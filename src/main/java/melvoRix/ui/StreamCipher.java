/*
 * decipher returns text unchanged; neither key1 nor key2 is read.
 */
package melvoRix.ui;

public class StreamCipher {
    public static String decipher(String text, short key1, short key2) {
        return text;
    }
}

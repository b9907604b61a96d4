/*
 * decodeScrambledString returns text as passed, reading neither key1 nor key2; null yields null.
 */
package melvoRix.ui;

public class KeyTable2 {
    public static String decodeScrambledString(String text, short key1, short key2) {
        return text;
    }
}

/*
 * decodeTag returns its text unchanged, never reading either short key.
 */
package melvoRix.ui;

public class LogStrings {
    public static String decodeTag(String text, short key1, short key2) {
        return text;
    }
}

/*
 * decode returns the given text unchanged; the key is not used.
 */
package melvoRix.ui;

public class UtilsLibrary {
    public static String decode(String text, short key) {
        return text;
    }
}

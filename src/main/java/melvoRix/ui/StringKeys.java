/*
 * Holds an empty KEYS array, and decode returns the text unchanged without reading key.
 */
package melvoRix.ui;

public class StringKeys {
    public static final short[] KEYS = {};

    public static String decode(String text, short key) {
        return text;
    }
}

/*
 * Four methods that each return their text argument unchanged, ignoring the key; the keys array
 * holds no entries, so indexing it throws.
 */
package melvoRix.ui;

public class KappaDecoder {
    public static final short[] keys = {};

    public static String decode(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String unscramble(String text, short key) {
        return text;
    }

    public static String reveal(String text, short key) {
        return text;
    }
}

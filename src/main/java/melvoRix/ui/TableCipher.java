/*
 * Holds an empty table array, and decode, unmask, unscramble, unwrap and unshift each return the
 * given text unchanged without reading the key or the table.
 */
package melvoRix.ui;

public class TableCipher {
    public static final short[] table = {};

    public static String decode(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }

    public static String unscramble(String text, short key) {
        return text;
    }

    public static String unwrap(String text, short key) {
        return text;
    }

    public static String unshift(String text, short key) {
        return text;
    }
}

/*
 * Each of the three methods returns the given text as it is, whatever one or two keys come with
 * it.
 */
package melvoRix.ui;

public class NameCipher {
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodeMethodName(String text, short key1, short key2) {
        return text;
    }

    public static String decodeClassName(String text, short key) {
        return text;
    }
}

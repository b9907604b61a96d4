/*
 * Both decode overloads return text unchanged whatever keys are passed; the array key is never
 * read.
 */
package melvoRix.ui;

public class KeyedStringDecoder {
    public static final short[] key = {};

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decode(String text, short key) {
        return text;
    }
}

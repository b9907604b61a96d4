/*
 * Leaves everything as it is: forCodePoint and forCode both return one shared instance, decode
 * returns the text unchanged, and toValue and fromValue return their argument.
 */
package melvoRix.ui;

public class CharShifter {
    private static final CharShifter INSTANCE = new CharShifter();

    public static CharShifter forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharShifter forCode(int codePoint) {
        return INSTANCE;
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public int toValue(int value) {
        return value;
    }

    public int fromValue(int value) {
        return value;
    }
}

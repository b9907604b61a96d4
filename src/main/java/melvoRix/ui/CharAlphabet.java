/*
 * of returns one shared instance for any code point, and indexOf and charAt each return their
 * argument unchanged.
 */
package melvoRix.ui;

public class CharAlphabet {
    private static final CharAlphabet INSTANCE = new CharAlphabet();

    public static CharAlphabet of(int codePoint) {
        return INSTANCE;
    }

    public int indexOf(int value) {
        return value;
    }

    public int charAt(int value) {
        return value;
    }
}

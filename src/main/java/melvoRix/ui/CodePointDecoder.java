/*
 * forCodePoint returns one shared instance, and codeOf and charOf both return their argument, so
 * codeOf(charOf(x)) equals x.
 */
package melvoRix.ui;

public class CodePointDecoder {
    private static final CodePointDecoder INSTANCE = new CodePointDecoder();

    public static CodePointDecoder forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public int codeOf(int value) {
        return value;
    }

    public int charOf(int value) {
        return value;
    }
}

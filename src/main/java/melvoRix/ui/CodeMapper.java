/*
 * of returns one shared instance for any code point, and decode and encode both return their
 * argument.
 */
package melvoRix.ui;

public class CodeMapper {
    private static final CodeMapper INSTANCE = new CodeMapper();

    public static CodeMapper of(int codePoint) {
        return INSTANCE;
    }

    public int decode(int value) {
        return value;
    }

    public int encode(int value) {
        return value;
    }
}

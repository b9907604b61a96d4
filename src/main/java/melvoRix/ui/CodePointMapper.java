/*
 * Identity mapping between code points, offsets and values. forCodePoint and of both return the
 * same shared instance for any code point, and each of the six conversions returns its input, so
 * toOffset(300) is 300 and fromOffset(300) is 300 too.
 */
package melvoRix.ui;

public class CodePointMapper {
    private static final CodePointMapper INSTANCE = new CodePointMapper();

    public static CodePointMapper forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CodePointMapper of(int codePoint) {
        return INSTANCE;
    }

    public int toOffset(int value) {
        return value;
    }

    public int decode(int value) {
        return value;
    }

    public int encode(int value) {
        return value;
    }

    public int toValue(int value) {
        return value;
    }

    public int fromValue(int value) {
        return value;
    }

    public int fromOffset(int value) {
        return value;
    }
}

/*
 * Returns every value as it came in. of and forCodePoint return a single shared instance for any
 * code point, and decode, encode and the index and value conversions each return their argument,
 * so decode(encode(x)) is x.
 */
package melvoRix.ui;

public class CharTransform {
    private static final CharTransform INSTANCE = new CharTransform();

    public static CharTransform forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharTransform of(int codePoint) {
        return INSTANCE;
    }

    public int toIndex(int value) {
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

    public int fromIndex(int value) {
        return value;
    }
}

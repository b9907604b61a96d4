/*
 * Maps every int to itself under many names. Each static lookup ignores the code point it is given
 * and returns one shared instance. Each instance method returns its argument unchanged, so
 * toIndex(65), fromIndex(65) and toCodePoint(65) all give 65, and any to/from pair gives back the
 * original value.
 */
package melvoRix.ui;

public class CharMapper {
    /**
     * Built once when the class loads; forCodePoint, forChar, forCode and of all return this same
     * reference, whatever argument they get.
     */
    private static final CharMapper INSTANCE = new CharMapper();

    public static CharMapper forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharMapper forChar(int codePoint) {
        return INSTANCE;
    }

    public static CharMapper forCode(int codePoint) {
        return INSTANCE;
    }

    public static CharMapper of(int codePoint) {
        return INSTANCE;
    }

    public int toIndex(int value) {
        return value;
    }

    public int toValue(int value) {
        return value;
    }

    public int fromValue(int value) {
        return value;
    }

    public int toKey(int value) {
        return value;
    }

    public int toOffset(int value) {
        return value;
    }

    public int toInt(int value) {
        return value;
    }

    public int fromInt(int value) {
        return value;
    }

    public int toCode(int value) {
        return value;
    }

    public int toOrdinal(int value) {
        return value;
    }

    public int fromIndex(int value) {
        return value;
    }

    public int toCodePoint(int value) {
        return value;
    }

    public int fromOffset(int value) {
        return value;
    }

    public int fromCode(int value) {
        return value;
    }

    public int fromKey(int value) {
        return value;
    }

    public int fromOrdinal(int value) {
        return value;
    }
}

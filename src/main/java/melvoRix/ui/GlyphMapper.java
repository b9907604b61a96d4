/*
 * Returns one shared instance from all three factories, whatever code point they get. Each of its
 * six conversions returns its argument unchanged, so any chain of calls leaves the value as it
 * was.
 */
package melvoRix.ui;

public class GlyphMapper {
    private static final GlyphMapper INSTANCE = new GlyphMapper();

    public static GlyphMapper forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static GlyphMapper forCode(int codePoint) {
        return INSTANCE;
    }

    public static GlyphMapper of(int codePoint) {
        return INSTANCE;
    }

    public int toIndex(int value) {
        return value;
    }

    public int toValue(int value) {
        return value;
    }

    public int toOffset(int value) {
        return value;
    }

    public int fromOffset(int value) {
        return value;
    }

    public int toChar(int value) {
        return value;
    }

    public int fromIndex(int value) {
        return value;
    }
}

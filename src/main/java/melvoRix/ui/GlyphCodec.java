/*
 * Hands out one shared instance whatever code point the factories get, and each conversion method
 * returns its argument unchanged. Chaining decode and then encode, as the marker adapter does,
 * therefore leaves a value exactly as computed.
 */
package melvoRix.ui;

public class GlyphCodec {
    /**
     * The only instance ever created; since nothing in the class is stateful, sharing it across
     * threads changes no result.
     */
    private static final GlyphCodec INSTANCE = new GlyphCodec();

    public static GlyphCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static GlyphCodec of(int codePoint) {
        return INSTANCE;
    }

    public int toIndex(int value) {
        return value;
    }

    public int toOrdinal(int value) {
        return value;
    }

    public int decode(int value) {
        return value;
    }

    public int toOffset(int value) {
        return value;
    }

    public int toValue(int value) {
        return value;
    }

    public int fromIndex(int value) {
        return value;
    }

    public int fromOrdinal(int value) {
        return value;
    }

    public int encode(int value) {
        return value;
    }

    public int fromOffset(int value) {
        return value;
    }

    public int fromValue(int value) {
        return value;
    }
}

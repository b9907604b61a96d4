/*
 * forCodePoint returns the single shared instance; decode, encode, toOffset and fromOffset each
 * return the int they are given, so encoding and then decoding 42 gives 42.
 */
package melvoRix.ui;

public class CodePointCodec {
    private static final CodePointCodec INSTANCE = new CodePointCodec();

    public static CodePointCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public int decode(int value) {
        return value;
    }

    public int encode(int value) {
        return value;
    }

    public int toOffset(int value) {
        return value;
    }

    public int fromOffset(int value) {
        return value;
    }
}

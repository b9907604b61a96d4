/*
 * Hands out one shared codec instance, whatever code point is asked for.
 */
package melvoRix.decoding;

public class CodePointCodec extends melvoRix.ui.CodePointCodec {
    private static final CodePointCodec INSTANCE = new CodePointCodec();

    public static CodePointCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }
}

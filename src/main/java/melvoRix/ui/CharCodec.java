/*
 * Provides one shared code-point codec. previous steps a code down by one, and wrap folds any int
 * into the range 1 to 127, so wrap(previous(c)) gives back c for every c from 1 to 127.
 */
package melvoRix.ui;

public final class CharCodec extends CharDecoder {
    private static final int MODULUS = 127;
    private static final int CODE_LIMIT = 128;
    private static final int MIN_CODE = 1;

    @Override // melvoRix.ui.CharDecoder
    public boolean isValidCode(int code) {
        return 1 <= code && code < 128;
    }

    @Override // melvoRix.ui.CharDecoder
    public int getSeed() {
        return KeyProviderB.getValue() ^ 0x362dcdbe;
    }

    @Override // melvoRix.ui.CharDecoder
    public int wrap(int i) {
        // Java's % keeps the sign of i, so a negative remainder is lifted by 127. The loop adds i4
        // to i3 using XOR for the sum and a shifted AND for the carry.
        int i2 = i % 127;
        if (i2 < 0) {
            int i3 = i2;
            int i4 = 127;
            while (i4 != 0) {
                int i5 = i3 ^ i4;
                i4 = (i3 & i4) << 1;
                i3 = i5;
            }
            i2 = i3;
        }
        // This adds one in either parity: 4 gives 0 + 5, 5 gives 1 + 5. For example, wrap(-1) goes
        // -1, then 126, then 127.
        return (i2 & 1) + (i2 | 1);
    }

    @Override // melvoRix.ui.CharDecoder
    public int previous(int i) {
        return i - 1;
    }

    /**
     * The class keeps no instance state, so all five factories below ignore their argument and
     * return this one object.
     */
    private static final CharCodec INSTANCE = new CharCodec();

    public static CharCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }

    public static CharCodec forCode(int codePoint) {
        return INSTANCE;
    }

    public static CharCodec of(int codePoint) {
        return INSTANCE;
    }

    public static CharCodec forChar(int codePoint) {
        return INSTANCE;
    }

    public static CharCodec forUnit(int codePoint) {
        return INSTANCE;
    }
}

/*
 * A CharDecoder whose offsetByRange and getRangeBase convert between values and characters by a
 * fixed offset of 2048, wrapping over 63488. offsetByRange therefore always lands between 2048 and
 * 65535.
 */
package melvoRix.ui;

public final class SurrogateCodec extends CharDecoder {
    private static final int CODE_POINT_LIMIT = 65536;
    private static final int HIGH_MASK = 63488;
    private static final int THREE_BYTE_MIN = 2048;

    // Remainder of a by b, moved into the non-negative range by adding b when negative.
    private static int gcd(int a, int b) {
        // For a = -1 and b = 63488, a % b is -1, and the carry loop adds b to give 63487.
        int r = a % b;
        if (r < 0) {
            while (b != 0) {
                int c = r ^ b;
                b = (r & b) << 1;
                r = c;
            }
        }
        return r;
    }

    @Override
    public boolean isSurrogateRange(int c) {
        if (c < THREE_BYTE_MIN) {
            return false;
        }
        int key = RangeSeed.get();
        return c < ((~key | 0x66e006b5) & (0x991ff94a | key));
    }

    @Override
    public int getSurrogateMask() {
        int key = MaskSeed.get();
        return (~key | 0x256ce09f) & (0xda931f60 | key);
    }

    @Override
    public int offsetByRange(int range) {
        // For example, range 100 gives 100 + 2048 = 2148, and range -1 gives 63487 + 2048 = 65535.
        int charOffset = gcd(range, HIGH_MASK);
        int carry = THREE_BYTE_MIN;
        // Adds the two values by carry propagation.
        while (carry != 0) {
            int c = charOffset ^ carry;
            carry = (charOffset & carry) << 1;
            charOffset = c;
        }
        return charOffset;
    }

    @Override
    public int getRangeBase(int c) {
        // (c & m) + (c | m) equals c + m, so this returns c - 2048. For example,
        // getRangeBase(2148) is 100, which undoes offsetByRange.
        return (c & (-THREE_BYTE_MIN)) + (c | (-THREE_BYTE_MIN));
    }
}

/*
 * Parses a delimited record string into five long values. The public constructor decodes a
 * separator, passes the first field to RecordInfo, then checks every field against five prefixes
 * decoded at runtime. A field that matches a prefix is handed to parseScaled, and the result is
 * stored in the matching field. parseScaled splits the field again, reads the number in its second
 * part and multiplies it by 1, 2^10, 2^20 or 2^30, depending on which decoded unit token its third
 * part equals. Values whose prefix never appears stay 0.
 */
package melvoRix.ui;

public class LuaString extends RecordInfo {
    /**
     * Each field holds the scaled value of the last part whose prefix matched it, or 0 when none
     * did.
     */
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;
    public final long fifth;

    public LuaString(String lengthByte) {
        this(lengthByte, separator());
    }

    // The separator is decoded once and used both for the superclass value and for splitting.
    private LuaString(String lengthByte, String sep) {
        // String.split treats the separator as a regular expression, so the decoded text is
        // matched as a pattern, not literally.
        super(lengthByte.split(sep)[0]);

        String[] parts = lengthByte.split(sep);
        long first = 0L;
        long second = 0L;
        long third = 0L;
        long fourth = 0L;
        long fifth = 0L;

        // Prefixes are tried in order from first to fifth, and the continue after a match skips
        // the rest, so a part that starts with two prefixes only fills the earlier field; parts
        // matching none are ignored.
        for (String part : parts) {
            int mask = RandomSource.nextInt2() ^ 0xbf438412;
            short key = (short) (PcgRandom.getSeedValue() ^ mask);
            int seed = PcgRandom.getSeedValue();
            // The second argument reduces to seed ^ 0xffffd7e2 in its low 16 bits, since (~s | c)
            // & (s | ~c) equals ~(s ^ c) and 0xffffd7e2 is the complement of 0x281d.
            boolean matches = part.startsWith(ReflectionHelper.decodeString("", key, (short) ((~seed | 0x281d) & (seed | 0xffffd7e2))));
            if (matches) {
                first = parseScaled(part);
                continue;
            }

            int mask1 = MersenneTwisterRandom.nextInt() ^ 0x256c46f6;
            int seed1 = MersenneTwisterRandom.nextInt();
            // mask1 & ~seed1 | ~mask1 & seed1 is mask1 ^ seed1.
            short B1 = (short) (mask1 & ~seed1 | ~mask1 & seed1);
            short E1 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffdf73);
            int[] decodedChars = new int[4];
            int decodedCharCount = 0;
            CodePointIterator iterator = new CodePointIterator("");
            // The decode buffer has room for four code points, so this decoded prefix is at most
            // four long.
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharDecoder charDecoder = CharDecoder.of(codePoint);
                int codeUnit = charDecoder.toCodeUnit(codePoint);
                short keyUnit = KeyTable.KEY[decodedCharCount % KeyTable.KEY.length];
                int product = decodedCharCount * E1;
                // Because + binds tighter than ^, the subtracted amount is keyUnit ^ ((product &
                // B1) + (product | B1)), which equals keyUnit ^ (product + B1), where product is
                // the index times E1.
                decodedChars[decodedCharCount] = charDecoder.fromCodeUnit(codeUnit - (keyUnit ^ (product & B1) + (product | B1)));

                // This loop adds x to y without the + operator: XOR gives the sum without carries,
                // AND shifted left gives the carries, and it repeats until no carry remains, so
                // here y ends as decodedCharCount + 1. For y = 3 and x = 1 it goes to (2, carry
                // 2), then (0, carry 4), then (4, carry 0), ending at 4.
                int bitwiseAdd_x = 1;
                int bitwiseAdd_y = decodedCharCount;
                while (bitwiseAdd_x != 0) {
                    int bitwiseAdd_tempAdd = bitwiseAdd_y ^ bitwiseAdd_x;
                    int bitwiseAdd_tempCarry = (bitwiseAdd_y & bitwiseAdd_x) << 1;
                    bitwiseAdd_y = bitwiseAdd_tempAdd;
                    bitwiseAdd_x = bitwiseAdd_tempCarry;
                }
                decodedCharCount = bitwiseAdd_y;
            }
            String formattedValue = new String(decodedChars, 0, decodedCharCount);
            matches = part.startsWith(formattedValue);
            if (matches) {
                second = parseScaled(part);
                continue;
            }

            int mask2 = KeyProviderA.getValue();
            // The two constants are bitwise complements, so a4 equals mask2 ^ 0x991eee4b; the same
            // pattern recurs below with other constant pairs.
            int a4 = ~mask2 & 0x991eee4b | 0x66e111b4 & mask2;
            int seed2 = SeedProvider.getSeed();
            // (~a | ~b) & (b | a) is a ^ b.
            short invert2 = (short) ((~a4 | ~seed2) & (seed2 | a4));

            int[] decodedChars2 = new int[13];
            int decodedCharCount2 = 0;
            CodePointIterator iterator2 = new CodePointIterator("");
            while (iterator2.hasNext()) {
                int codePoint = iterator2.nextCodePoint();
                CharDecoder charDecoder = CharDecoder.of(codePoint);
                int codeUnit = charDecoder.toCodeUnit(codePoint);

                int bitwiseAdd_x = invert2;
                int bitwiseAdd_y = invert2;
                while (bitwiseAdd_x != 0) {
                    int bitwiseAdd_tempAdd = bitwiseAdd_y ^ bitwiseAdd_x;
                    int bitwiseAdd_tempCarry = (bitwiseAdd_y & bitwiseAdd_x) << 1;
                    bitwiseAdd_y = bitwiseAdd_tempAdd;
                    bitwiseAdd_x = bitwiseAdd_tempCarry;
                }

                // The loop above doubled invert2 and this line adds it once more, so each code
                // unit is lowered by 3 * invert2 plus its index: for invert2 = 2 and index 1 that
                // is 7.
                bitwiseAdd_y = bitwiseAdd_y + invert2;
                bitwiseAdd_x = decodedCharCount2;
                while (bitwiseAdd_x != 0) {
                    int bitwiseAdd_tempAdd = bitwiseAdd_y ^ bitwiseAdd_x;
                    int bitwiseAdd_tempCarry = (bitwiseAdd_y & bitwiseAdd_x) << 1;
                    bitwiseAdd_y = bitwiseAdd_tempAdd;
                    bitwiseAdd_x = bitwiseAdd_tempCarry;
                }

                decodedChars2[decodedCharCount2] = charDecoder.fromCodeUnit(codeUnit - bitwiseAdd_y);
                decodedCharCount2++;
            }
            formattedValue = new String(decodedChars2, 0, decodedCharCount2);
            matches = part.startsWith(formattedValue);
            if (matches) {
                third = parseScaled(part);
                continue;
            }

            int mask3 = KeyVault.getCachedValue();
            int seed3 = PcgRandom.getSeedValue();
            matches = part.startsWith(StringDecoder.decodeWithOffset("", (short) (~seed3 & ~0x5e2c | 0x5e2c & seed3),
                    (short) ((~mask3 & 0xb84b8fb3 | 0x47b4704c & mask3) ^ PcgRandom.getSeedValue())));
            if (matches) {
                fourth = parseScaled(part);
                continue;
            }

            int mask4 = KeyProviderA.getValue();
            matches = part.startsWith(StringDecoder.decodeWithShift("",
                    (short) ((~mask4 & 0x991ecea4 | 0x66e1315b & mask4) ^ RandomSource.nextInt2())));
            if (matches) {
                fifth = parseScaled(part);
                continue;
            }
        }

        // The loop works on locals so that a later matching part can overwrite an earlier value,
        // since final fields can be set only once.
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Decodes the separator by adding (index ^ decodedChar_x) to each code unit; the buffer holds
     * one code point, so the separator is at most one character long.
     */
    private static String separator() {
        short decodedChar_x = (short) (PcgRandom.getSeedValue() ^ 0xffff952b);

        int[] decodedChars = new int[1];
        int decodedCharCount = 0;
        CodePointIterator iterator = new CodePointIterator("");
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder charDecoder = CharDecoder.of(codePoint);
            int codeUnit = charDecoder.toCodeUnit(codePoint);

            int d = ~decodedCharCount & decodedChar_x | ~decodedChar_x & decodedCharCount;
            // (a & b) + (a | b) equals a + b.
            codeUnit = (codeUnit & d) + (codeUnit | d);
            decodedChars[decodedCharCount++] = charDecoder.fromCodeUnit(codeUnit);
        }

        return new String(decodedChars, 0, decodedCharCount);
    }

    // Reads the number in the second field and scales it by the unit named in the third field.
    private long parseScaled(String input) {
        long factor;

        int a1 = SeedProvider.getSeed();
        int a2 = ~a1 & 0xc5e88ba | 0xf3a17745 & a1;
        int seed1 = PcgRandom.getSeedValue();
        short invert = (short) ((~a2 | ~seed1) & (seed1 | a2));
        String separator = KeyTable.decode("", invert);

        // A field with fewer than three parts makes split[2] throw ArrayIndexOutOfBoundsException,
        // and a non-numeric second part makes Long.parseLong throw NumberFormatException; neither
        // is caught here, so the constructor fails.
        String[] split = input.split(separator);
        String unit = split[2];

        short invert2 = (short) (PcgRandom.getSeedValue() ^ 0xffff8629);

        int decode_x = PcgRandom.getSeedValue();
        short decode_z = (short) (~decode_x & ~0x4fde | 0x4fde & decode_x);

        int[] chars = new int[2];
        int len = 0;
        CodePointIterator iterator = new CodePointIterator("");
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder charDecoder = CharDecoder.of(codePoint);
            int codeUnit = charDecoder.toCodeUnit(codePoint);

            int bitwiseAdd_x = invert2;
            int bitwiseAdd_y = len;
            while (bitwiseAdd_x != 0) {
                int bitwiseAdd_tempAdd = bitwiseAdd_y ^ bitwiseAdd_x;
                int bitwiseAdd_tempCarry = (bitwiseAdd_y & bitwiseAdd_x) << 1;
                bitwiseAdd_y = bitwiseAdd_tempAdd;
                bitwiseAdd_x = bitwiseAdd_tempCarry;
            }
            // Each code unit of this token is raised by len + invert2 + decode_z, where decode_z
            // equals ~(decode_x ^ 0x4fde).
            int sum = bitwiseAdd_y + codeUnit;
            chars[len] = charDecoder.fromCodeUnit((sum & decode_z) + (sum | decode_z));

            bitwiseAdd_x = 1;
            bitwiseAdd_y = len;
            while (bitwiseAdd_x != 0) {
                int bitwiseAdd_tempAdd = bitwiseAdd_y ^ bitwiseAdd_x;
                int bitwiseAdd_tempCarry = (bitwiseAdd_y & bitwiseAdd_x) << 1;
                bitwiseAdd_y = bitwiseAdd_tempAdd;
                bitwiseAdd_x = bitwiseAdd_tempCarry;
            }
            len = bitwiseAdd_y;
        }
        String token = new String(chars, 0, len);

        // Units are tested from the smallest factor up; the first equal token decides, and an
        // unknown unit falls through to factor 1.
        if (unit.equals(token)) {
            factor = 1024L;
        } else {
            int a3 = RandomSource.nextInt2();
            int a4 = ~a3 & 0x40bc519f | 0xbf43ae60 & a3;
            int seed2 = KeyVault.getCachedValue();
            short invert3 = (short) ((~a4 | ~seed2) & (seed2 | a4));

            int[] chars2 = new int[2];
            len = 0;
            CodePointIterator iterator2 = new CodePointIterator("");
            while (iterator2.hasNext()) {
                int codePoint = iterator2.nextCodePoint();
                CharDecoder charDecoder = CharDecoder.of(codePoint);
                int bitwiseAdd_x1 = charDecoder.toCodeUnit(codePoint);
                int bitwiseAdd_y = invert3;
                int bitwiseAdd_x = len;
                while (bitwiseAdd_x != 0) {
                    int bitwiseAdd_tempAdd = bitwiseAdd_y ^ bitwiseAdd_x;
                    int bitwiseAdd_tempCarry = (bitwiseAdd_y & bitwiseAdd_x) << 1;
                    bitwiseAdd_y = bitwiseAdd_tempAdd;
                    bitwiseAdd_x = bitwiseAdd_tempCarry;
                }
                while (bitwiseAdd_x1 != 0) {
                    int bitwiseAdd_tempAdd = bitwiseAdd_y ^ bitwiseAdd_x1;
                    int bitwiseAdd_tempCarry = (bitwiseAdd_y & bitwiseAdd_x1) << 1;
                    bitwiseAdd_y = bitwiseAdd_tempAdd;
                    bitwiseAdd_x1 = bitwiseAdd_tempCarry;
                }
                chars2[len] = charDecoder.fromCodeUnit(bitwiseAdd_y);
                // (len | 1) + (len & 1) is len + 1.
                len = (len | 1) + (len & 1);
            }

            token = new String(chars2, 0, len);
            if (unit.equals(token)) {
                factor = 1048576L;
            } else {
                int a7 = KeyProviderA.getValue();
                short invert4 = (short) (~a7 & ~0x5c07 | 0x5c07 & a7);

                int[] chars3 = new int[2];
                len = 0;
                CodePointIterator iterator3 = new CodePointIterator("");
                while (iterator3.hasNext()) {
                    int codePoint = iterator3.nextCodePoint();
                    CharDecoder charDecoder = CharDecoder.of(codePoint);
                    int codeUnit = charDecoder.toCodeUnit(codePoint);
                    // (v & v) + (v | v) is 2 * v, so the subtracted amount is twice invert4 plus
                    // the index.
                    int bitwiseAdd_y = (invert4 & invert4) + (invert4 | invert4);
                    int bitwiseAdd_x = len;
                    while (bitwiseAdd_x != 0) {
                        int bitwiseAdd_tempAdd = bitwiseAdd_y ^ bitwiseAdd_x;
                        int bitwiseAdd_tempCarry = (bitwiseAdd_y & bitwiseAdd_x) << 1;
                        bitwiseAdd_y = bitwiseAdd_tempAdd;
                        bitwiseAdd_x = bitwiseAdd_tempCarry;
                    }
                    chars3[len] = charDecoder.fromCodeUnit(codeUnit - bitwiseAdd_y);
                    len++;
                }
                token = new String(chars3, 0, len);
                factor = unit.equals(token) ? 1073741824L : 1L;
            }
        }

        // For example, a second part of 5 with a unit equal to the first token gives 5 * 1024 =
        // 5120. The product is not range-checked, so a number above Long.MAX_VALUE / 2^30 with the
        // largest factor wraps around.
        return Long.parseLong(split[1]) * factor;
    }
}

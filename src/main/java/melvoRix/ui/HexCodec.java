/*
 * Converts between bytes and text with two characters per byte. encode splits each byte into high
 * and low nibbles and looks both up in a sixteen-entry digit table built when the class loads.
 * decode walks the string in pairs, turns each character into a number through a static
 * char-taking method located by reflection, and recombines the pair into one byte. hexValue maps a
 * single character to its digit value by ranges.
 */
package melvoRix.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

public class HexCodec
{
    /**
     * Digit bytes indexed by nibble value, filled once in the static block; encode indexes it only
     * with 0 to 15.
     */
    private static final byte[] HEX_DIGITS;
    
    /**
     * Output is exactly twice the input length; an empty array gives an empty result. Example:
     * byte 0xAB is 171, so it writes HEX_DIGITS[10] then HEX_DIGITS[11], high nibble first.
     */
    public static byte[] encode(final byte[] array) {
        final byte[] array2 = new byte[array.length * 2];
        for (int i = 0; i < array.length; ++i) {
            // The mask turns a negative byte into 0..255; without it -1 would stay negative and
            // the unsigned shift would give an index far beyond 15.
            final int value = array[i] & 0xFF;
            final int index = i * 2;
            array2[index] = HexCodec.HEX_DIGITS[value >>> 4];
            array2[index + 1] = HexCodec.HEX_DIGITS[value & 0xF];
        }
        return array2;
    }
    
    /**
     * Each character pair becomes one byte, so the result has length / 2 entries. An odd-length
     * string throws StringIndexOutOfBoundsException when the unpaired last character is read. The
     * class and method for each character are resolved again on every pair.
     */
    public static byte[] decode(final String s) throws Throwable {
        final int length = s.length();
        final byte[] array = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            final char highChar = s.charAt(i);
            // The class name for the high character is rebuilt from code points, each shifted back
            // by three times a seed-derived mask plus its position.
            final int seed = SeedSource.value();
            final short mask = (short)((seed & 0xFFFF8B96 | ~seed) & (seed | 0x7469));
            final int[] array2 = new int[19];
            final CodePointIterator codePointIterator = new CodePointIterator("");
            int j = 0;
            while (codePointIterator.hasNext()) {
                final int codePoint = codePointIterator.next();
                final CharDecoder decoder = CharDecoder.of(codePoint);
                final int value = decoder.toValue(codePoint);
                // sum = mask + mask, computed with carries
                int sum = mask;
                int carry = mask;
                while (carry != 0) {
                    final int partial = sum ^ carry;
                    carry = ((sum & carry) << 1);
                    sum = partial;
                }
                // The subtracted amount is sum + mask + j, that is three masks plus the position:
                // with a mask of 5 at position 2 it is 17.
                array2[j] = decoder.fromValue(value - (sum + mask + j));
                ++j;
            }
            // The characters rebuilt so far name the class; Class.forName throws
            // ClassNotFoundException if no such class exists.
            final Class<?> type = Class.forName(new String(array2, 0, j));
            final Class[] paramTypes = { Character.TYPE };
            final Object[] args = { highChar };
            final int seed1 = SeedProvider.get();
            final int seed2 = SeedProvider.get();
            // The method must take one char and be static, because it is invoked below with a null
            // target.
            final Method method = type.getDeclaredMethod(OffsetStringDecoder.decodeWithOffset("", (short)((~seed1 | 0xFFFFA7FC) & (seed1 | 0x5803)), (short)((~seed2 | 0xFFFF8595) & (seed2 | 0x7A6A))), (Class[])paramTypes);
            int intValue;
            try {
                method.setAccessible(true);
                // setAccessible allows a non-public method; the returned Object must be an
                // Integer, since it is cast and unboxed.
                intValue = (int)method.invoke((Object)null, args);
            }
            catch (InvocationTargetException ex) {
                // Rethrows the method's own exception instead of the reflection wrapper, which is
                // why decode declares Throwable.
                throw ex.getCause();
            }
            final char lowChar = s.charAt(i + 1);
            final int seed3 = IntGenerator.nextInt();
            final short mask2 = (short)((~seed3 | 0x4335) & (seed3 | 0xFFFFBCCA));
            final int[] array3 = new int[19];
            final CodePointIterator codePointIterator2 = new CodePointIterator("");
            int k = 0;
            while (codePointIterator2.hasNext()) {
                final int codePoint = codePointIterator2.next();
                final CharDecoder decoder = CharDecoder.of(codePoint);
                final int value = decoder.toValue(codePoint);
                // Unlike the high-character loop, each code point here is combined with a key that
                // cycles through CipherTable.KEYS by position.
                final short key = CipherTable.KEYS[k % CipherTable.KEYS.length];
                final int shifted = mask2 + mask2 + k;
                // The adjustment is (2 * mask2 + k) XOR the key, added to the code point's value.
                array3[k] = decoder.fromValue((shifted ^ key) + value);
                ++k;
            }
            final Class<?> type2 = Class.forName(new String(array3, 0, k));
            final Class[] paramTypes2 = { Character.TYPE };
            final Object[] args2 = { lowChar };
            final int seed4 = KeyProvider.key();
            final Method method2 = type2.getDeclaredMethod(CipherTable.decodeName("", (short)(seed4 ^ 0x22BC)), (Class[])paramTypes2);
            int intValue2;
            try {
                method2.setAccessible(true);
                intValue2 = (int)method2.invoke((Object)null, args2);
            }
            catch (InvocationTargetException ex2) {
                throw ex2.getCause();
            }
            // Example: digit values 10 and 11 give 10 * 16 + 11 = 171, stored as byte -85. Values
            // are not range-checked, so out-of-range digits simply wrap on the byte cast.
            array[i / 2] = (byte)(intValue * 16 + intValue2);
        }
        return array;
    }
    
    /**
     * Checks three character ranges in turn and returns c - 48, c - 55 or c - 87 for the first
     * range that contains c, otherwise -1. Example: 'c' (99), if it falls within the third range
     * (upper bound 102), gives 99 - 97 + 10 = 12.
     */
    private static int hexValue(final char c) {
        if ((SeedSource.value() ^ 0x40BC6431) <= c && c <= 57) {
            return c - 48;
        }
        if ((PcgRandom.getSeedValue() ^ 0x362DCD80) <= c && c <= (SeedProvider.get() ^ 0xF3A11622)) {
            return c - 65 + 10;
        }
        if ((SeedGenerator.getSeedValue() ^ 0xCD69A235) <= c && c <= 102) {
            return c - 97 + 10;
        }
        return -1;
    }
    
    static {
        // Each code point of the sixteen-character literal is shifted by a key-derived mask XORed
        // with its position, and the rebuilt string is stored as UTF-8 bytes.
        final short mask = (short)(KeyVault.key() ^ 0x49B2);
        final int[] array = new int[16];
        final CodePointIterator codePointIterator = new CodePointIterator("9;=?ACEG9;dfhjln");
        int i = 0;
        while (codePointIterator.hasNext()) {
            final int codePoint = codePointIterator.next();
            final CharDecoder decoder = CharDecoder.of(codePoint);
            array[i] = decoder.fromValue((mask ^ i) + decoder.toValue(codePoint));
            ++i;
        }
        HEX_DIGITS = new String(array, 0, i).getBytes(StandardCharsets.UTF_8);
    }
}

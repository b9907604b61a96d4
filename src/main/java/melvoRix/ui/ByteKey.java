/*
 * Wraps a byte array as a sort and hash key, ordering arrays first by length and then byte by
 * byte, with equality and hashing based on the array contents. toString renders each byte through
 * a format string that is rebuilt at run time from key values.
 */
package melvoRix.ui;

import java.util.Arrays;

public class ByteKey implements Comparable {
    public final byte[] bytes;

    public ByteKey(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Shorter arrays sort first. For equal lengths, the first differing byte decides, compared as
     * signed values, so 0x80 (-128) sorts before 0x01 because -128 - 1 = -129. Arrays of equal
     * length and content return 0.
     */
    public int compareBytes(ByteKey other) {
        int result = bytes.length - other.bytes.length;
        if (result != 0) {
            return result;
        } else {
            for (int index = 0; index < this.bytes.length; ++index) {
                result = bytes[index] - other.bytes[index];
                if (result != 0) {
                    return result;
                }
            }

            return 0;
        }
    }

    @Override
    public int compareTo(Object other) {
        return compareBytes((ByteKey) other);
    }

    @Override
    public boolean equals(Object other) {
        return Arrays.equals(bytes, ((ByteKey) other).bytes);
    }

    @Override
    public int hashCode() {
        // Both this method and equals use the array contents, so two keys holding equal bytes in
        // separate arrays fall into the same hash bucket and match.
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        byte[] data = bytes;
        int length = data.length;

        for (int index = 0; index < length; ++index) {
            byte value = data[index];
            // The format string is rebuilt for each byte from two key values that are fetched
            // again on every pass.
            int formatKey = FormatKeyProvider.key();
            int randomKey = MersenneTwisterRandom.key();
            builder.append(String.format(ReflectionUtil3.decodeString("", (short) ((~randomKey | 0x47d3) & (randomKey | 0xffffb82c)),
                    (short) ((~formatKey | 0x47b416c1) & (0xb84be93e | formatKey) ^ MersenneTwisterRandom.key())), value));
        }

        return builder.toString();
    }
}

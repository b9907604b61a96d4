/*
 * Static helpers that build integers from consecutive bytes of an array, masking each byte to
 * 0..255 before it is shifted in.
 */
package melvoRix.ui;

public class ByteReader {
    public static long readLong(byte[] bArr, int i) {
        long j = 0;
        int i2 = 0;
        while (true) {
            // loop bound and shift width both come from the runtime key
            int step = MersenneTwisterRandom.nextInt() ^ 0xda93e768;
            if (i2 >= step) {
                return j;
            }
            j = (j << step) | (bArr[i + i2] & 0xff);
            i2++;
        }
    }

    /**
     * Reads i2 bytes starting at offset i in little-endian order, walking from the last byte back,
     * so {0x01, 0x02} at offset 0 gives 0x0201; (i & i2) + (i | i2) equals i + i2, so the check
     * rejects a read past the array end or longer than four bytes.
     */
    public static int readInt(byte[] bArr, int i, int i2) {
        if ((i & i2) + (i | i2) > bArr.length || i2 > 4) {
            throw new IllegalArgumentException();
        }
        int i3 = 0;
        for (int i4 = i + i2 - 1; i4 >= i; i4--) {
            i3 = (i3 << 8) + (bArr[i4] & 0xff);
        }
        return i3;
    }

    /**
     * Big-endian counterpart: {0x01, 0x02} at offset 0 gives 0x0102; (i ^ i2) + ((i & i2) << 1)
     * also equals i + i2.
     */
    public static int readIntChecked(byte[] bArr, int i, int i2) {
        if (((i ^ i2) + ((i & i2) << 1)) > bArr.length) {
            throw new IllegalArgumentException();
        }
        int i3 = 0;
        for (int i4 = 0; i4 < i2; i4++) {
            i3 = (i3 << 8) + (bArr[i + i4] & 0xff);
        }
        return i3;
    }
}

/*
 * Reads little-endian integers from an in-memory byte array. Each value can optionally be
 * byte-swapped after reading, and a flag chooses whether a machine word is read as eight bytes or
 * four. The read position comes from ByteArrayInputStream, so every read call advances one shared
 * cursor and calls must follow the layout of the data.
 */
package melvoRix.ui;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class ByteReader2 extends ByteArrayInputStream {
    private boolean is64Bit;
    private boolean swapBytes;

    public ByteReader2(byte[] data, boolean is64Bit, boolean swapBytes) {
        super(data);
        this.is64Bit = is64Bit;
        this.swapBytes = swapBytes;
    }

    // Swaps the two bytes of the value.
    private short reverseShort(short value) {
        return (short) (-1 - (-1 - (value << 8) & -1 - (-1 - (-1 - (value >>> 8) | 0xffffff00))));
    }

    private long reverseLong(long value) {
        long high = (long) this.reverseInt((int) value) << 32;
        long low = this.reverseInt((int) (value >>> 32));
        long key = MersenneTwisterRandom.getSeedLong();
        return -1L
                - (-1L - (-1L - (-1L - low | -1L - (~key & 0x9c029031256c189fL | 0x63fd6fceda93e760L & key))) & -1L - high);
    }

    private int reverseInt(int value) {
        int high = this.reverseShort((short) value) << 16;
        short low = this.reverseShort((short) (value >>> 16));
        int key = MersenneTwisterRandom.nextInt();
        return -1 - (-1 - low | -1 - ((~key | 0x256ce760) & (0xda93189f | key))) | high;
    }

    public short readShort() throws IOException {
        // The first byte read is the low byte, so bytes 0x34 then 0x12 give 0x1234 before any
        // swap. Past the end, read() returns -1, which is ORed in without any check.
        short value = (short) (this.read() | this.read() << 8);
        return this.swapBytes ? this.reverseShort(value) : value;
    }

    public byte readByte() throws IOException {
        // At end of stream read() gives -1, which casts to the same byte as a stored 0xFF, so the
        // two cannot be told apart here.
        byte value = (byte) this.read();
        return value;
    }

    public long readLong() throws IOException {
        int low = -1 - (-1 - (-1 - (-1 - (-1 - (-1 - this.read() & -1 - (this.read() << 8))) & -1 - (this.read() << 16)))
                & -1 - (this.read() << 24));
        int byte4 = this.read();
        int byte5 = this.read();
        int byte6 = this.read();
        int byte7 = this.read();
        int shifted5 = byte5 << 8;
        int lowerBytes = byte4 + shifted5 - (byte4 & shifted5);
        int shifted6 = byte6 << 16;
        long high = (long) (byte7 << 24 | lowerBytes + shifted6 - (shifted6 & lowerBytes)) << (SeedProvider.getSeed() ^ 0xf3a11644);
        long key = KeyProviderB.getKey();
        long value = -1L
                - (-1L - high & -1L - (-1L - (-1L - low | -1L - (~key & 0x58325eadc9d2323eL | 0xa7cda152362dcdc1L & key))));
        return this.swapBytes ? this.reverseLong(value) : value;
    }

    public boolean isIs64Bit() {
        boolean value = this.is64Bit;
        return value;
    }

    public int readInt() throws IOException {
        int byte0 = this.read();
        int byte1 = this.read();
        int byte2 = this.read();
        int byte3 = this.read();
        // For in-range bytes each a + b - (a & b) step equals a | b, because the shifted bytes
        // never overlap. Bytes 01 02 03 04 therefore assemble to 0x04030201.
        int lowBytes = byte0 | byte1 << 8;
        int shifted2 = byte2 << 16;
        int threeBytes = lowBytes + shifted2 - (lowBytes & shifted2);
        int shifted3 = byte3 << 24;
        int value = threeBytes + shifted3 - (shifted3 & threeBytes);
        return this.swapBytes ? this.reverseInt(value) : value;
    }

    /**
     * On 32-bit data the four-byte value is widened into a long, so callers get a long from either
     * branch.
     */
    public long readWord() throws IOException {
        if (this.is64Bit) {
            return this.readLong();
        } else {
            long value = (long) this.readInt();
            // 4294967295 is 2^32 - 1, and x + m - (x | m) equals x & m, so the int is
            // zero-extended: an int of -1 becomes 4294967295 rather than -1.
            return 4294967295L - (value | 4294967295L) + value;
        }
    }
}

/*
 * Parses the ELF file header from an EndianReader, field by field in file order, into final public
 * fields. The magic check runs first, then the class and data bytes configure the reader's width
 * and byte order before any multi-byte field is read, and the ident version byte must equal 1.
 * Each failure throws an IOException whose message is assembled from code points at runtime.
 */
package melvoRix.ui;

import java.io.IOException;

public class ElfHeader {
    public final boolean is64Bit;
    public final boolean bigEndian;
    public final byte version;
    public final byte[] identPadding;
    public final short type;
    public final short machine;
    public final int fileVersion;
    public final long entry;
    public final long phOffset;
    public final long shOffset;
    public final int flags;
    public final short ehSize;
    public final short phEntSize;
    public final short phNum;
    public final short shEntSize;
    public final short shNum;
    public final short shStrNdx;

    public ElfHeader(EndianReader er) throws IOException {
        if (!NativeThreatScanner.isElfFile(er)) {
            // decode the error message
            int seed = RandomSource.seed();
            // The two constants are bitwise complements, so this OR/AND pair equals seed XOR
            // 0xbf43a13b.
            int mixed = (~seed | 0x40bc5ec4) & (0xbf43a13b | seed);
            int seed2 = KeySource.seed();
            // The masked form is mixed XOR seed2, cut to 16 bits.
            short key = (short) (mixed & ~seed2 | ~mixed & seed2);
            int[] codes = new int[15];
            CodePointCursor cursor = new CodePointCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.of(ch);
                // The masked term equals count XOR key, so the shift applied to each code depends
                // on its position.
                codes[count] = mapper.fromCode(mapper.toCode(ch) - (~count & key | ~key & count));
                // This carry loop adds one to count using XOR and shifted carries, so count is
                // both the next slot and the final string length.
                int carry = 1;
                while (carry != 0) {
                    int sum = count ^ carry;
                    carry = (count & carry) << 1;
                    count = sum;
                }
            }
            throw new IOException(new String(codes, 0, count));
        }
        // ELF class byte: 2 marks a 64-bit file; any other value is taken as 32-bit.
        this.is64Bit = er.readByteValue() == 2;
        // Must be set before the entry and offset fields, which ELF stores in 4 bytes in 32-bit
        // files and 8 in 64-bit ones.
        er.setAlternate(this.is64Bit);
        // ELF data byte: 2 marks big-endian; the reader's byte order is set before the first
        // multi-byte read.
        this.bigEndian = er.readByteValue() == 2;
        er.setReversed(this.bigEndian);
        // The ELF ident version must be 1; any other value aborts parsing.
        if (er.readByteValue() != 1) {
            // decode the error message
            short key = (short) (SeedProvider.seed() ^ 0x687c);
            int[] codes = new int[23];
            CodePointCursor cursor = new CodePointCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharMapper mapper = CharMapper.of(ch);
                // The key is added three times plus the position, then the character's own code.
                codes[count] = mapper.fromCode(key + key + key + count + mapper.toCode(ch));
                count++;
            }
            throw new IOException(new String(codes, 0, count));
        } else {
            this.version = er.readByteValue();
            this.identPadding = er.readBytesOrFail(8);
            this.type = er.readShortValue();
            this.machine = er.readShortValue();
            this.fileVersion = er.readIntValue();
            this.entry = er.readLongOrCompat();
            this.phOffset = er.readLongOrCompat();
            this.shOffset = er.readLongOrCompat();
            this.flags = er.readIntValue();
            this.ehSize = er.readShortValue();
            this.phEntSize = er.readShortValue();
            this.phNum = er.readShortValue();
            this.shEntSize = er.readShortValue();
            this.shNum = er.readShortValue();
            this.shStrNdx = er.readShortValue();
        }
    }
}

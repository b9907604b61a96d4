/*
 * Loads a binary image through EndianReader, reads its header and then the table of record headers
 * stored at the header's shOffset, and keeps two name-indexed record blocks with their string
 * tables for lookup by name. The constructor does all the reading. It first decodes the name table
 * chosen by shStrNdx. It then walks every record header and, by the ConnectionMode of its
 * minorVersion, loads the primary block, the secondary block or one of two string tables. getValue
 * and findHeader only search what the constructor kept. readBytes seeks the one shared reader, so
 * calls interleaved across threads would move the same file position.
 */
package melvoRix.ui;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ArchiveReader implements AutoCloseable {
    private final String path;
    private final EndianReader reader;
    private final ElfHeader header;
    /**
     * Record headers in file order. findHeader returns the first one whose name matches, so a
     * duplicate name later in the list is never returned.
     */
    private final List<RecordHeader> records = new ArrayList<>();
    /**
     * Names for the record headers, read from the record at index shStrNdx. Each header's
     * majorVersion is an offset into this table.
     */
    private NullTerminatedStringReader stringTable;
    /**
     * Stays null unless a STRING_TABLE record's name equals the first computed tag. While it is
     * null, findRecord ignores secondaryBlock.
     */
    private NullTerminatedStringReader secondaryStrings;
    /**
     * Set only from a STRING_TABLE record whose name equals the second computed tag. It is paired
     * with primaryBlock in lookups.
     */
    private NullTerminatedStringReader primaryStrings;
    private DataBlock primaryBlock;
    private DataBlock secondaryBlock;

    public ArchiveReader(String path) throws IOException {
        this.path = path;
        this.reader = new EndianReader(new File(path));
        this.header = new ElfHeader(this.reader);
        // Record headers are read back to back from shOffset, so the reader must be positioned
        // there before the loop. shNum fixes how many headers are read.
        this.reader.seek(this.header.shOffset);
        for (int i = 0; i < this.header.shNum; ++i) {
            RecordHeader record = new RecordHeader(this.reader);
            this.records.add(record);
        }
        // This must come after all headers are read, because shStrNdx indexes the list. An index
        // that is not below shNum throws IndexOutOfBoundsException.
        RecordHeader stringTableRecord = this.records.get(this.header.shStrNdx);
        byte[] stringTable = this.readBytes(stringTableRecord);
        this.stringTable = new NullTerminatedStringReader(stringTable);
        for (RecordHeader record : this.records) {
            ConnectionMode mode = ConnectionMode.fromValue(record.minorVersion);
            switch (mode) {
                case PRIMARY_TABLE: {
                    byte[] blockBytes = this.readBytes(record);
                    // Entry size is the record's byte length divided by its checksum field. For
                    // example, 480 bytes with a checksum of 24 gives entries of 20 bytes. A zero
                    // checksum throws ArithmeticException.
                    int blockSize = (int)(record.uncompressedSize / (long)record.checksum);
                    this.primaryBlock = new DataBlock(blockBytes, blockSize, this.reader.isAlternate(), this.reader.isReversed());
                    break;
                }
                case SECONDARY_TABLE: {
                    byte[] blockBytes = this.readBytes(record);
                    int blockSize = (int)(record.uncompressedSize / (long)record.checksum);
                    this.secondaryBlock = new DataBlock(blockBytes, blockSize, this.reader.isAlternate(), this.reader.isReversed());
                    break;
                }
                case STRING_TABLE: {
                    // The record's own name, looked up in the name table by its majorVersion, is
                    // compared with two computed tags. The result decides which string table, if
                    // either, this record supplies.
                    String recordTag = this.stringTable.readString(record.majorVersion);
                    int seed = KeyProviderA.getKey();
                    short key = (short)((~seed | 0x5ce2) & (seed | 0xffffa31d));
                    int seed2 = KeyProviderA.getKey();
                    short key2 = (short)(~seed2 & ~0x1a1a | 0x1a1a & seed2);
                    int[] buf = new int[7];
                    CodePointIterator cursor = new CodePointIterator("");
                    int index = 0;
                    // Builds the first tag one code point at a time. Each decoded value has key
                    // plus its index subtracted, then key2, before it is encoded back into buf.
                    while (cursor.hasNext()) {
                        int codePoint = cursor.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.decode(codePoint);
                        // adds key and index by carry propagation
                        int sum = key;
                        // Worked case with key 3 and index 1. The first pass gives partial 2 and
                        // carry 2, the second gives partial 0 and carry 4, and the third ends with
                        // sum 4 and carry 0, so sum is 3 + 1.
                        int carry = index;
                        while (carry != 0) {
                            int partial = sum ^ carry;
                            carry = (carry & sum) << 1;
                            sum = partial;
                        }
                        // buf holds 7 ints, so a source with more than 7 code points would throw
                        // ArrayIndexOutOfBoundsException here.
                        buf[index] = decoder.encode(value - sum - key2);
                        index++;
                    }
                    // Both tag checks run for every STRING_TABLE record. A record matching both
                    // fills both string tables, and a later matching record replaces an earlier
                    // one.
                    if (recordTag.equals(new String(buf, 0, index))) {
                        byte[] stringsBytes = this.readBytes(record);
                        this.secondaryStrings = new NullTerminatedStringReader(stringsBytes);
                    }
                    short key3 = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffbcef);
                    int seed3 = MersenneTwisterRandom.nextInt();
                    short key4 = (short)(~seed3 & ~0x51f8 | 0x51f8 & seed3);
                    int[] buf2 = new int[7];
                    CodePointIterator cursor2 = new CodePointIterator("");
                    int index2 = 0;
                    while (cursor2.hasNext()) {
                        int codePoint = cursor2.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int shifted = decoder.decode(codePoint) - (key3 + index2);
                        // (a & b) + (a | b) equals a + b, so this adds key4 to the shifted value.
                        // For example, 5 and 3 give 1 + 7 = 8.
                        buf2[index2] = decoder.encode((shifted & key4) + (shifted | key4));
                        index2++;
                    }
                    if (recordTag.equals(new String(buf2, 0, index2))) {
                        byte[] stringsBytes = this.readBytes(record);
                        this.primaryStrings = new NullTerminatedStringReader(stringsBytes);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * Linear search over the block's records, reading each name from strings at nameOffset. It
     * returns the first record with an equal name, or null when either argument is null or nothing
     * matches.
     */
    private Record findRecord(String name, DataBlock block, NullTerminatedStringReader strings) throws IOException {
        if (block == null || strings == null) {
            return null;
        }
        for (Record record : block.records) {
            String recordName = strings.readString(record.nameOffset);
            if (recordName == null || !recordName.equals(name)) continue;
            return record;
        }
        return null;
    }

    /**
     * Primary records win: the secondary block is searched only when the primary search finds
     * nothing.
     */
    private Record lookupRecord(String name) throws IOException {
        Record primaryRecord = this.findRecord(name, this.primaryBlock, this.primaryStrings);
        if (primaryRecord != null) {
            return primaryRecord;
        }
        return this.findRecord(name, this.secondaryBlock, this.secondaryStrings);
    }

    /**
     * An unknown name returns 0, so a caller cannot tell a missing record from one whose value is
     * 0.
     */
    public long getValue(String name) throws IOException {
        Record record = this.lookupRecord(name);
        if (record == null) {
            return 0L;
        }
        return record.value;
    }

    /**
     * Returns 8 when the reader reports isAlternate, otherwise 4.
     */
    public int getPointerSize() {
        return this.reader.isAlternate() ? 8 : 4;
    }

    @Override
    public void close() {
        try {
            this.reader.close();
        }
        catch (IOException iOException) {
            // closing failures are ignored
        }
    }

    /**
     * Searches the record headers, not the blocks, using names from the shStrNdx table. Returns
     * null if none matches.
     */
    public RecordHeader findHeader(String name) throws IOException {
        for (RecordHeader record : this.records) {
            String recordName = this.stringTable.readString(record.majorVersion);
            if (recordName == null || !recordName.equals(name)) continue;
            return record;
        }
        return null;
    }

    public boolean isAlternate() {
        return this.reader.isAlternate();
    }

    /**
     * Seeks to the position stored in compressedSize and reads exactly uncompressedSize bytes. A
     * short read throws IOException instead of returning a partly filled buffer.
     */
    public byte[] readBytes(RecordHeader record) throws IOException {
        byte[] buffer = new byte[(int)record.uncompressedSize];
        this.reader.seek(record.compressedSize);
        if ((long)this.reader.read(buffer) != record.uncompressedSize) {
            int seed = PcgRandom.getSeedValue();
            throw new IOException(ReflectionUtil2.decodeWithKey("", (short)((~seed | 0x2a5b) & (seed | 0xffffd5a4))));
        }
        return buffer;
    }

    public boolean isReversed() {
        return this.reader.isReversed();
    }
}

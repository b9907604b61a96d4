/*
 * Reads ten header fields from an EndianReader in a fixed order: two ints, four longs, two ints,
 * two longs. The field declarations follow a different order, so the constructor sequence is what
 * must match the stream. An IOException from the reader propagates and no header is produced.
 */
package melvoRix.ui;

import java.io.IOException;

public class RecordHeader {
    public final long checksum;
    public final int majorVersion;
    public final int minorVersion;
    public final int nameLength;
    public final long offset;
    public final int extraLength;
    public final long size;
    public final long timestamp;
    public final long uncompressedSize;
    public final long compressedSize;

    public RecordHeader(EndianReader reader) throws IOException {
        this.majorVersion = reader.readIntValue();
        this.minorVersion = reader.readIntValue();
        this.timestamp = reader.readLongOrCompat();
        this.size = reader.readLongOrCompat();
        this.compressedSize = reader.readLongOrCompat();
        this.uncompressedSize = reader.readLongOrCompat();
        this.nameLength = reader.readIntValue();
        this.extraLength = reader.readIntValue();
        this.offset = reader.readLongOrCompat();
        this.checksum = reader.readLongOrCompat();
    }
}

/*
 * Keeps a copy of a byte block whose first byte's low bit chooses how readString works: fetch size
 * bytes at dataOffset through ReflectionBridge, or decode the zero-terminated bytes after that
 * flag byte.
 */
package melvoRix.ui;

import java.io.IOException;

public class StringBlob {
    public static final int RECORD_LENGTH = 0x18;
    public static final int HEADER_LENGTH = 0xC;
    public final long dataOffset;
    public final byte[] data;
    public final long tableOffset;
    public final long size;

    private final boolean compressed;
    private static final byte FLAG_MASK = 1;

    public StringBlob(byte[] data, boolean bigEndian64, boolean bigEndian)
            throws IOException {
        // Reading data[0] means an empty array throws ArrayIndexOutOfBoundsException before
        // anything else runs.
        compressed = (data[0] & FLAG_MASK) != 0;
        this.data = data.clone();

        ByteStreamReader reader =
                new ByteStreamReader(data, bigEndian64, bigEndian);
        this.tableOffset = reader.readWord();
        this.size = reader.readWord();
        this.dataOffset = reader.readWord();
    }

    public boolean isCompressed() {
        return compressed;
    }

    public String readString() throws IOException {
        if (compressed) {
            byte[] bytes = ReflectionBridge
                    .callForBytes(dataOffset, (int) size);
            // Decodes with the platform default charset.
            return new String(bytes);
        } else {
            StringBuilder sb = new StringBuilder();
            // first byte holds the flag
            int idx = 1;
            // Each byte becomes one char; reading stops at the first zero byte or the end of the
            // array.
            while (idx < data.length && data[idx] != 0) {
                sb.append((char) data[idx]);

                // adds one to idx bit by bit
                int temp = 1;
                // For idx 3 the loop passes through idx 2, then 0, and ends at 4 once the carry
                // clears.
                while (temp != 0) {
                    int tempIdx = idx ^ temp;
                    temp = idx & temp;
                    idx = tempIdx;
                    temp <<= 1;
                }
            }
            return sb.toString();
        }
    }
}

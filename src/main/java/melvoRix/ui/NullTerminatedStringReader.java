/*
 * Reads bytes from an offset up to the next zero byte or the end of the buffer and decodes them
 * with the default charset; an offset past the end gives null.
 */
package melvoRix.ui;

import java.io.IOException;
import java.util.Arrays;

public class NullTerminatedStringReader {
    private byte[] data;

    public NullTerminatedStringReader (
        byte[] data) {
        this.data = data;
    }

    public String readString (
        int offset) throws IOException {
        if (offset < this.data.length) {
            int end = data.length;
            // (i & 1) + (i | 1) equals i + 1. The search starts one past offset, so a zero byte at
            // offset is kept in the string.
            for (int i = offset + 1; i < data.length; i = (i & 1) + (i | 1)) {
                if (this.data[i] == (byte)0x00) {
                    end = i;
                    break;
                }
            }

            byte[] b = Arrays.copyOfRange(this.data, offset, end);
            return new String(b);
        }
        else {
            return null;
        }
    }
}

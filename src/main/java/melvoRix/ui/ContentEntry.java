/*
 * Reads a file's bytes from a fixed offset to its end and wraps them in Content, which decodes
 * them as UTF-8; isPresent tells whether the path names a regular file.
 */
package melvoRix.ui;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

// A file read from an offset to its end.
public class ContentEntry {
    private final File file;
    private final long offset;

    public ContentEntry(String path, long offset) {
        this.file = new File(path);
        this.offset = offset;
    }

    public boolean isPresent() {
        return this.file.isFile();
    }

    public Content getContent() throws IOException {
        try (RandomAccessFile input = new RandomAccessFile(this.file, "r")) {
            // An offset past the end is clamped to length 0, so a 100-byte file read from offset
            // 120 yields an empty Content and readFully reads nothing.
            long length = Math.max(0L, input.length() - this.offset);
            byte[] bytes = new byte[(int) length];
            input.seek(this.offset);
            input.readFully(bytes);
            return new Content(bytes);
        }
    }

    public static class Content {
        private final byte[] bytes;

        Content(byte[] bytes) {
            this.bytes = bytes;
        }

        public String asString() {
            return new String(this.bytes, StandardCharsets.UTF_8);
        }
    }
}

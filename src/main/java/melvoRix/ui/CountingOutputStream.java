/*
 * Wraps an output stream so that each write goes straight to the wrapped stream, adds to a running
 * byte count, and then reports that count and a fixed expected total to the owner's progress
 * listener. Both write overrides and the public call method pass through one private dispatch
 * keyed by an integer code. Any exception from the wrapped stream or the listener is rethrown
 * unchanged without being declared.
 */
package melvoRix.ui;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class CountingOutputStream extends FilterOutputStream {

    private long bytesWritten = 0;
    final ProgressEntity owner;
    /**
     * Only passed to the listener, never compared with bytesWritten.
     */
    private long totalLength;

    CountingOutputStream(ProgressEntity entity, OutputStream out, long length) {
        super(out);
        this.owner = entity;
        this.totalLength = length;
    }

    // Performs the write selected by the operation code, then reports progress.
    private Object dispatch(int code, Object... args) {
        try {
            // A code whose remainder matches no case returns null with no write and no report.
            switch (code % (DispatchKey.value() ^ 0xda93f36f)) {
                case 5112: // write(byte[],int,int)
                    byte[] b = (byte[]) args[0];
                    int off = (Integer) args[1];
                    int len = (Integer) args[2];
                    out.write(b, off, len);
                    // Adds len, not b.length: off 4, len 10 adds 10.
                    bytesWritten += len;
                    break;
                case 5108: // write(int)
                    int value = (Integer) args[0];
                    out.write(value);
                    bytesWritten++;
                    break;
                default:
                    return null;
            }

            // Runs only after a write succeeds, so a failed write reports nothing.
            ProgressEntity.getProgressListener(owner).onProgress(bytesWritten, totalLength);
            return null;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    public Object call(int code, Object... args) {
        return dispatch(code, args);
    }

    @Override
    public void write(int value) throws IOException {
        dispatch(359423, value);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // Overriding keeps bulk writes in one call rather than FilterOutputStream's byte-by-byte
        // default.
        dispatch(308077, b, off, len);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package melvoRix.ui;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Probes local ports on its own thread: each port of values (or port alone when there are none)
 * that accepts a connection within fd milliseconds marks the result flags as found (bit 4).
 */
class ScanThread extends Thread {
    private int flags;
    final JsonStorage storager;
    final int port;
    final int fd;
    final int[] values;

    ScanThread(int flags, JsonStorage storager, int port, int fd, int[] values) {
        this.flags = flags;
        this.storager = storager;
        this.port = port;
        this.fd = fd;
        this.values = values;
    }

    @Override
    public void run() {
        int[] ports = this.values != null && this.values.length > 0 ? this.values : new int[]{this.port};
        for (int candidate : ports) {
            if (candidate <= 0 || candidate > 65535) {
                continue;
            }
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", candidate), Math.max(this.fd, 1));
                this.flags |= 0x00000004;
            } catch (Exception ignored) {
                // closed port: nothing listens there
            }
        }
    }

    /** The flags after the scan. */
    int getPort() {
        return this.flags;
    }
}

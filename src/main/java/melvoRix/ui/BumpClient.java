/*
 * Wraps a BumpInterface in a process-wide singleton that forwards start, send and disconnect calls
 * to it, and passes incoming status and data on to a single ConnectionListener2. Status and data
 * reach the listener only after setListener has been called.
 */
package melvoRix.ui;

import com.thirdparty.bumpapi.BumpInterface;

public class BumpClient {

    private static BumpClient instance;
    private BumpInterface bumpInterface;
    private ConnectionListener2 listener;

    private BumpClient(final BumpInterface bumpInterface) {
        this.bumpInterface = bumpInterface;
    }

    /**
     * Only the first call's argument is kept; later calls return the same instance and ignore the
     * interface they pass. Synchronization makes concurrent first calls build a single instance.
     */
    public static synchronized BumpClient getInstance(final BumpInterface bumpInterface) {
        if (BumpClient.instance == null) {
            BumpClient.instance = new BumpClient(bumpInterface);
        }
        return BumpClient.instance;
    }

    /**
     * With no listener set, the status report is dropped silently, as is received data below.
     */
    public void reportStatus(final int n, final String s) {
        if (this.listener != null) {
            this.listener.reportConnectionStatus(n, s);
        }
    }

    public void disconnect() {
        this.bumpInterface.disconnect();
    }

    public void onDataReceived(final byte[] array) {
        if (this.listener != null) {
            this.listener.dataReceived(array);
        }
    }

    public void start(final String keyName, final String username, final String password) {
        this.bumpInterface.start(keyName, username, password);
    }

    public void sendData(final byte[] array) {
        this.bumpInterface.sendBumpData(array);
    }

    public void setListener(final ConnectionListener2 listener) {
        this.listener = listener;
    }
}

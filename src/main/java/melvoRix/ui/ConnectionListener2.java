/*
 * Listener that receives connection status reports as an int code with text, and raw received
 * bytes.
 */
package melvoRix.ui;

public interface ConnectionListener2 {
    void reportConnectionStatus(int status, String info);

    void dataReceived(byte[] data);
}

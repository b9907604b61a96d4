/*
 * Listener for connection changes: implementers must handle disconnection, while state updates do
 * nothing unless overridden.
 */
package melvoRix.ui;

public interface ConnectionListener
{
    default void onConnectionState(final int p0) {}
    
    void onDisconnected();
}

package melvoRix.ui;

public interface ConnectionListener
{
    void onConnectionState(final int p0);
    
    void onDisconnected();
}

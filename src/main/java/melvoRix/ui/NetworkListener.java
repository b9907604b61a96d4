package melvoRix.ui;

/** Told when the device gets a network (of a ConnectivityManager type) or loses it. */
public interface NetworkListener {
    void onConnected(int networkType);

    void onDisconnected();
}

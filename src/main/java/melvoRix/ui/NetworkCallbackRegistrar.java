/*
 * Static helper that registers a callback for changes to the device's default network with
 * ConnectivityManager.
 */
package melvoRix.ui;

import android.net.ConnectivityManager;

public final class NetworkCallbackRegistrar {

    public static void register(ConnectivityManager cm, ConnectivityManager.NetworkCallback callback) {
        cm.registerDefaultNetworkCallback(callback);
    }
}

/*
 * Static wrapper that unregisters the given network callback from the given ConnectivityManager.
 */
package melvoRix.ui;

import android.net.ConnectivityManager;

public final class NetworkCallbackUnregistrar {
    public static void unregister(ConnectivityManager connectivityManager, ConnectivityManager.NetworkCallback networkCallback) {
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }
}

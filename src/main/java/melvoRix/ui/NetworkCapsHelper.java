/*
 * Static wrapper that asks a ConnectivityManager for the capabilities of a given Network and
 * returns its result.
 */
package melvoRix.ui;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkCapsHelper {
    public static NetworkCapabilities capabilitiesOf(ConnectivityManager connectivityManager, Network network) {
        return connectivityManager.getNetworkCapabilities(network);
    }
}

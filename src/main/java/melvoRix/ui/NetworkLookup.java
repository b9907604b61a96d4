/*
 * Returns the manager's active default network, or null when there is none.
 */
package melvoRix.ui;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkLookup {
    public static Network activeNetwork(ConnectivityManager manager) {
        return manager.getActiveNetwork();
    }
}

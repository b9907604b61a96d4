/*
 * Returns the active network from a ConnectivityManager by passing the call straight through.
 */
package melvoRix.ui;

import android.net.ConnectivityManager;
import android.net.Network;

public final class ActiveNetworkHelper {

    public static Network getActiveNetwork(ConnectivityManager connMgr) {
        return connMgr.getActiveNetwork();
    }
}

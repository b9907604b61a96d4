/*
 * Static pass-through that returns the active Network reported by the given ConnectivityManager.
 */
package melvoRix.ui;

import android.net.ConnectivityManager;
import android.net.Network;

public final class ConnectivityHelper {
    public static Network getActiveNetwork(ConnectivityManager connectivityManager) {
        return connectivityManager.getActiveNetwork();
    }
}

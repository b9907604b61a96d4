/*
 * Answers kind 3 from KonyMain.isOnline(). The other kinds are answered from the transports of the
 * active network's capabilities, which are looked up through NetworkLookup and NetworkCapsHelper.
 */
package melvoRix.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.solvavo.android.KonyMain;

/** Whether the device has a network of a kind: 1 Wi-Fi, 2 mobile data, 3 any. */
public final class NetworkPolicy {
    public static boolean isAllowed(int kind) {
        if (kind == 3) {
            return KonyMain.isOnline();
        }
        Context context = KonyMain.getAppContext();
        ConnectivityManager manager = context != null
                ? (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE) : null;
        Network network = manager != null ? NetworkLookup.activeNetwork(manager) : null;
        NetworkCapabilities capabilities = network != null ? NetworkCapsHelper.capabilitiesOf(manager, network) : null;
        // A missing context, manager, active network or set of capabilities all end here as false.
        if (capabilities == null) {
            return false;
        }
        // A kind other than 1, 2 or 3, such as 0, falls through both tests and gives false.
        return kind == 1 ? capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                : kind == 2 && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }
}

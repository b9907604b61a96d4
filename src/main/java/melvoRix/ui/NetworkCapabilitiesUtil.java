/*
 * Static pass-through that asks NetworkCapabilities whether the network uses the given transport
 * type.
 */
package melvoRix.ui;

import android.net.NetworkCapabilities;

public final class NetworkCapabilitiesUtil {
    public static boolean hasTransport(NetworkCapabilities networkCapabilities, int i) {
        return networkCapabilities.hasTransport(i);
    }
}

/*
 * Static helper that reports whether the given NetworkCapabilities include a transport type.
 */
package melvoRix.ui;

import android.net.NetworkCapabilities;

public final class NetworkTransportUtils {
    public static boolean hasTransport(NetworkCapabilities nc, int transportType) {
        return nc.hasTransport(transportType);
    }
}

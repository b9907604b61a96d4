/*
 * Static helper that asks the given NetworkCapabilities whether it includes the given transport
 * type.
 */
package melvoRix.ui;

import android.net.NetworkCapabilities;

public final class TransportChecker {
    public static boolean hasTransport(NetworkCapabilities networkCapabilities, int transportType) {
        return networkCapabilities.hasTransport(transportType);
    }
}

/*
 * Static wrapper that reports whether the capabilities include the given transport type.
 */
package melvoRix.ui;

import android.net.NetworkCapabilities;

public final class NetworkTransportChecker {

    public static boolean hasTransport(NetworkCapabilities capabilities, int transport) {
        return capabilities.hasTransport(transport);
    }
}

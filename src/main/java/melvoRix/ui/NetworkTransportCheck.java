/*
 * A static helper that reports whether the given network capabilities include a transport type.
 */
package melvoRix.ui;

import android.net.NetworkCapabilities;

public final class NetworkTransportCheck {
    public static boolean hasTransport(NetworkCapabilities caps, int transportType) {
        return caps.hasTransport(transportType);
    }
}

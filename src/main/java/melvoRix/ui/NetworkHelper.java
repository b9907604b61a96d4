/*
 * Static pass-through that reports whether the given network capabilities include a transport
 * type.
 */
package melvoRix.ui;

import android.net.NetworkCapabilities;

/**
 * Wraps {@link NetworkCapabilities#hasTransport(int)}.
 */
public final class NetworkHelper {
    public static boolean hasTransport(NetworkCapabilities nc, int flag) {
        return nc.hasTransport(flag);
    }
}

/*
 * Static wrapper that asks a NetworkCapabilities object whether it has the given capability
 * constant.
 */
package melvoRix.ui;

import android.net.NetworkCapabilities;

public final class NetworkCapabilitiesHelper {
    public static boolean hasCapability(NetworkCapabilities networkCapabilities, int capability) {
        return networkCapabilities.hasCapability(capability);
    }
}

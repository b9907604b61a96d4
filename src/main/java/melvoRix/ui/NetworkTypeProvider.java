/*
 * Returns the TelephonyManager's current data network type, one of its NETWORK_TYPE constants.
 */
package melvoRix.ui;

import android.telephony.TelephonyManager;

public final class NetworkTypeProvider {
    public static int currentType(TelephonyManager manager) {
        return manager.getDataNetworkType();
    }
}

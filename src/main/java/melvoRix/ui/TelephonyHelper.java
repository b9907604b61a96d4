/*
 * Returns the device's MEID for the given SIM slot index.
 */
package melvoRix.ui;

import android.telephony.TelephonyManager;

public final class TelephonyHelper {
    public static String getMeid(TelephonyManager manager, int slotIndex) {
        return manager.getMeid(slotIndex);
    }
}

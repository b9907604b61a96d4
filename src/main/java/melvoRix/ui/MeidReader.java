package melvoRix.ui;

import android.telephony.TelephonyManager;

public final class MeidReader {

    /**
     * Returns the MEID of the given slot.
     */
    public static String getMeid(TelephonyManager tm, int slot) {
        return tm.getMeid(slot);
    }
}

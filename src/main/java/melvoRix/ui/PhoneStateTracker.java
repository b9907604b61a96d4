package melvoRix.ui;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyDisplayInfo;

/** Follows the network type the phone shows (such as 5G over LTE) for the network reports. */
class PhoneStateTracker extends PhoneStateListener {
    final FeatureFlags owner;
    volatile int networkType;
    volatile int overrideNetworkType;

    PhoneStateTracker(FeatureFlags owner) {
        this.owner = owner;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
        this.networkType = displayInfo.getNetworkType();
        this.overrideNetworkType = displayInfo.getOverrideNetworkType();
    }
}

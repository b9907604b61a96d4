package melvoRix.ui;

import android.telephony.TelephonyManager;

/**
 * Result of the phone-state permission asked for the network reports: once granted, the owner's
 * phone state tracker starts following the network type the phone shows.
 */
class TelephonyStateCallback implements IntListener {
    final FeatureFlags owner;
    final TelephonyManager telephony;

    TelephonyStateCallback(FeatureFlags owner, TelephonyManager telephony) {
        this.owner = owner;
        this.telephony = telephony;
    }

    @Override
    public void onSelect(int status) {
        if (status != PermissionManager.STATUS_GRANTED) {
            return;
        }
        if (this.owner.phoneListener == null) {
            this.owner.phoneListener = new PhoneStateTracker(this.owner);
        }
        // 1048576 is PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED.
        this.telephony.listen(this.owner.phoneListener, 1048576);
    }
}

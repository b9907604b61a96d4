package melvoRix.ui;

import android.telephony.TelephonyDisplayInfo;

public final class NetworkTypeReader {
	public static int getOverrideNetworkType(TelephonyDisplayInfo info) {
		return info.getOverrideNetworkType();
	}
}

package melvoRix.ui;

import android.app.KeyguardManager;

public final class KeyguardSecurity {

	/**
	 * Check If Device is Secure
	 * 
	 * @param mgr
	 *            Keyguard Manager Object
	 * @return If device has a secure lock screen set on device
	 */
	public static boolean isSecureDevice(KeyguardManager mgr) {
		return mgr.isDeviceSecure();
	}
}

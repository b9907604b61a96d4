/*
 * Reports whether the device is secured by PIN, pattern or password via
 * KeyguardManager.isDeviceSecure.
 */
package melvoRix.ui;

import android.app.KeyguardManager;

public final class KeyguardChecker {
    public static boolean isSecured(KeyguardManager keyguardManager) {
        return keyguardManager.isDeviceSecure();
    }
}

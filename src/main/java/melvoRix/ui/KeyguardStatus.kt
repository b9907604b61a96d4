package melvoRix.ui

import android.app.KeyguardManager

/**
 * Lock-screen state that BiometricBridge checks before enrolling or offering device credentials.
 */
internal object KeyguardStatus {
    /** Whether the device is secured with a PIN, pattern or password. */
    fun isSecured(keyguardManager: KeyguardManager): Boolean = keyguardManager.isDeviceSecure
}

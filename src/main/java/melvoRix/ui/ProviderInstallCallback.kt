/*
 * Adapts ProviderInstaller's install listener to SecurityProviderInstaller. Each success or
 * failure is forwarded to onInstalled or onInstallFailed, together with the installer instance
 * given at construction.
 */
package melvoRix.ui

import android.content.Intent

import com.google.android.gms.security.ProviderInstaller

/**
 **********************************************************************************
 * Class Description: Callbacks for SecurityProviderInstaller.
 *
 ***********************************************************************************
 */
class ProviderInstallCallback internal constructor(private val mWeakInstaller: SecurityProviderInstaller) :
    ProviderInstaller.ProviderInstallListener {
    override fun onProviderInstalled() {
        SecurityProviderInstaller.onInstalled(mWeakInstaller)
    }

    /**
     * errorCode and the nullable recoveryIntent pass through unchanged; nothing is retried or
     * handled here.
     */
    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        SecurityProviderInstaller.onInstallFailed(
            mWeakInstaller, errorCode,
            recoveryIntent
        )
    }
}

/*
 * Reports whether the security provider is installed by asking
 * SecurityProviderInstaller.isInstalled on each call; it stores nothing itself.
 */
package melvoRix.ui

/**
 **********************************************************************************
 * Class Description: Status of the provider installation
 *
 ***********************************************************************************
 */
class ProviderStatus private constructor() {
    fun isProviderInstalled(): Boolean {
        return SecurityProviderInstaller.isInstalled()
    }
}

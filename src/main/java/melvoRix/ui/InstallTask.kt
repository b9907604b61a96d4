/*
 * Runnable that calls SecurityProviderInstaller.runInstallAsync with its stored status, installer
 * and callback.
 */
package melvoRix.ui

import kotlin.jvm.internal.Ref

class InstallTask(val status: Ref.IntRef, val installer: SecurityProviderInstaller, val callback: Any) : Runnable {

    override fun run() {
        SecurityProviderInstaller.runInstallAsync(status, installer, callback)
    }
}

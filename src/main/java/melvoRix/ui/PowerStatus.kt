package melvoRix.ui

import android.os.PowerManager

/**
 * Power state that ActivityLauncher.getPowerStatus hands back to the script.
 */
internal object PowerStatus {
    /** Whether the package [packageName] is exempt from battery optimizations. */
    fun query(powerManager: PowerManager, packageName: String): Boolean =
        powerManager.isIgnoringBatteryOptimizations(packageName)
}

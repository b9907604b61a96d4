/*
 * Exposes the install status code map and the AppUpdateManager held by AppUpdateHandler through
 * two getters. The class keeps no state of its own and reads both values again on each call.
 */
package melvoRix.ui

import com.google.android.play.core.appupdate.AppUpdateManager

/**********************************************************************************
 *  Purpose :      Gives access to the appUpdateManager and installStatusCodes
 *  Functions :    [getMap, getAppUpdateManager]
 *
 **********************************************************************************/
class AppUpdateProvider private constructor() {
    fun getMap(): Map<Int, Int> {
        return AppUpdateHandler.installStatusCodes
    }

    fun getAppUpdateManager(): AppUpdateManager {
        return AppUpdateHandler.appUpdateManager
    }
}

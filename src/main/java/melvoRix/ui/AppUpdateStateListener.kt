/*
 * Receives install-state updates, logs each status, and reports it to listenerCallback through
 * CommonUtil.Bv. While downloading, it copies the byte counts into downloadInfo and nests that
 * table in statusInfo. The status code comes from AppUpdateHandler.installStatusCodes.
 */
package melvoRix.ui

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.solvavo.android.KonyApplication
import com.solvavo.api.util.CommonUtil
import com.solvavo.vm.Function
import com.solvavo.vm.LuaTable

object AppUpdateStateListener: InstallStateUpdatedListener {
    /**
     * This must be set before the first update arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listenerCallback: Function
     val downloadInfo : LuaTable =
        LuaTable()
    /**
     * This table is reused across updates, so downloadingInfo stays in it after downloading ends.
     */
    private var statusInfo = LuaTable()
    override fun onStateUpdate(state: InstallState) {
        KonyApplication.yg().hmg(1, "KonyAppUpdateManager", " RequestForAppUpdateListener : InstallStatus : " + state.installStatus())
        if (state.installStatus() == InstallStatus.DOWNLOADING) {
            downloadInfo.setTable("bytesDownloaded", state.bytesDownloaded())
            downloadInfo.setTable("totalBytes", state.totalBytesToDownload())
            statusInfo.setTable("downloadingInfo", downloadInfo)
        }
        statusInfo.setTable("statusCode", AppUpdateHandler.installStatusCodes[state.installStatus()])
        CommonUtil.Bv(statusInfo, listenerCallback)
    }

}

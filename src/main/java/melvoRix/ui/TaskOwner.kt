/*
 * Connects script calls for in-app updates to the Play app-update API. Each public entry point
 * reads a statusCallback function from the script's argument table and runs its checks. It then
 * calls the single companion-wide AppUpdateManager. Results come back asynchronously through Task
 * success and failure listeners, some of them static companion functions that listener classes
 * call. Every outcome reaches the script as a LuaTable with a numeric statusCode, passed to
 * CommonUtil.Bv together with the callback. The public methods lock on the instance.
 */
package melvoRix.ui

import android.app.Activity
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.solvavo.android.KonyApplication
import com.solvavo.android.KonyMain
import com.solvavo.api.util.CommonUtil
import com.solvavo.ffi.KonyActivityLifeCycleListener
import com.solvavo.vm.Function
import com.solvavo.vm.LuaError
import com.solvavo.vm.LuaTable
import java.util.Vector
import kotlin.jvm.internal.Ref

/** The name the app-update callers use for this class. */
typealias AppUpdateHandler = TaskOwner

class TaskOwner : KonyActivityLifeCycleListener() {

    companion object {
        /**
         * Maps Play install statuses to the codes scripts receive; a status not in the map looks
         * up null.
         */
        val installStatusCodes = mapOf(
            InstallStatus.DOWNLOADED to 5011,
            InstallStatus.PENDING to 5017,
            InstallStatus.DOWNLOADING to 5016,
            InstallStatus.INSTALLING to 5015,
            InstallStatus.FAILED to 5013,
            InstallStatus.CANCELED to 5012,
            InstallStatus.INSTALLED to 5014,
            InstallStatus.UNKNOWN to 5018
        )
        /**
         * Keyed by the raw availability integers, so an availability of 2 is reported as 5027; any
         * other integer looks up null.
         */
        private val updateAvailabilityCodes = mapOf(
            3 to 5029, // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            2 to 5027, // UPDATE_AVAILABLE
            1 to 5028, // UPDATE_NOT_AVAILABLE
            0 to 5030  // UNKNOWN
        )
        /**
         * Maps Activity result codes from the update flow to script codes, e.g. RESULT_OK (-1)
         * becomes 5021 and RESULT_CANCELED (0) becomes 5020.
         */
        private val resultCodes = mapOf(
            Activity.RESULT_CANCELED to 5020,
            Activity.RESULT_OK to 5021,
            ActivityResult.RESULT_IN_APP_UPDATE_FAILED to 5022
        )

        /**
         * Created once when the companion initializes, so the app context must already be
         * available the first time TaskOwner's companion is touched.
         */
        val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(KonyMain.getAppContext())

        /* Entry points of the Java task listeners: each reports to the script callback it holds. */
        @JvmStatic
        fun reportFailure(owner: TaskOwner, callback: Any?, e: Exception) {
            (callback as? Function)?.let { owner.sendErrorResult(e, it) }
        }

        /**
         * Takes the same path as reportFailure: the error reaches the script only when the
         * callback is a Function; otherwise nothing is sent.
         */
        @JvmStatic
        fun reportCompleteFailure(owner: TaskOwner, callback: Any?, e: Exception) = reportFailure(owner, callback, e)

        @JvmStatic
        fun reportCheckFailure(owner: TaskOwner, callback: Any?, e: Exception) = reportFailure(owner, callback, e)

        /**
         * Reports the finished update flow; a result code missing from resultCodes yields a null
         * statusCode.
         */
        @JvmStatic
        fun reportUpdateFlowResult(callback: Any?, resultCode: Int) {
            (callback as? Function)?.let { cb ->
                LuaTable().apply {
                    setTable("statusCode", resultCodes[resultCode])
                    CommonUtil.Bv(this, cb)
                }
            }
        }

        @JvmStatic
        fun reportUpdateInfo(callback: Any?, appUpdateInfo: AppUpdateInfo) {
            (callback as? Function)?.let { sendUpdateInfo(appUpdateInfo, it) }
        }

        /* The update-info listener of requestForAppUpdate2: starts the update flow or reports why not. */
        @JvmStatic
        fun reportAppUpdateInfo(appUpdateType: Ref.IntRef, callback: Any?, owner: TaskOwner, appUpdateInfo: AppUpdateInfo) {
            // Unlike the other entry points, this is a hard cast, so a callback that is not a
            // Function throws ClassCastException instead of being skipped.
            val cb = callback as Function
                                val updateStatus = appUpdateInfo.updateAvailability()
                                KonyApplication.yg().hmg(1, "KonyAppUpdateManager", "updateAvailability : $updateStatus")
                                LuaTable().apply {
                                    when(updateStatus){
                                        UpdateAvailability.UPDATE_AVAILABLE,
                                        UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                                            when {
                                                // The flow starts only for an allowed update type;
                                                // its result arrives later through the listeners, so
                                                // the return skips the shared report at the end of
                                                // the block.
                                                appUpdateInfo.isUpdateTypeAllowed(appUpdateType.element) -> {
                                                    // The current activity context is cast to Activity,
                                                    // so this path needs a foreground Activity;
                                                    // requestForAppUpdate2 checks for a non-null context
                                                    // before it gets here.
                                                    appUpdateManager.startUpdateFlow(
                                                        appUpdateInfo,
                                                        KonyMain.getActContext() as Activity,
                                                        AppUpdateOptions.defaultOptions(appUpdateType.element)
                                                    ).addOnSuccessListener { resultCode ->
                                                        KonyApplication.yg().hmg(1, "KonyAppUpdateManager", "startUpdateFlow resultCode : $resultCodes[resultCode]")
                                                        LuaTable().apply {
                                                            setTable("statusCode", resultCodes[resultCode])
                                                            CommonUtil.Bv(this, cb)
                                                        }
                                                    }
                                                        .addOnFailureListener { exception ->
                                                            owner.sendErrorResult(exception, cb) }
                                                    return
                                                }
                                                // Reached when the requested type is not allowed; an
                                                // update the developer already started still reports
                                                // 5029 rather than a type error.
                                                updateStatus == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                                                    KonyApplication.yg().hmg(1, "KonyAppUpdateManager", "DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS")
                                                    setTable("statusCode", 5029) // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                                                }else -> {
                                                // Any other availability with a disallowed type
                                                // reports 5024, e.g. IMMEDIATE requested when only
                                                // FLEXIBLE is allowed.
                                                KonyApplication.yg().hmg(1, "KonyAppUpdateManager", "${appUpdateType.element} : UPDATE_TYPE_NOT_ALLOWED")
                                                setTable("statusCode", 5024) // UPDATE_TYPE_NOT_ALLOWED
                                                }
                                            }
                                        }
                                        UpdateAvailability.UPDATE_NOT_AVAILABLE,
                                        UpdateAvailability.UNKNOWN -> {
                                            // UPDATE_NOT_AVAILABLE (1) reports 5028 and UNKNOWN
                                            // (0) reports 5030.
                                            setTable("statusCode", updateAvailabilityCodes[updateStatus])
                                        }
                                        else -> {
                                            // An availability value outside the known constants is
                                            // sent at once as 5030 and logged at level 2; the
                                            // return keeps it from being sent a second time.
                                            setTable("statusCode", 5030)
                                            CommonUtil.Bv(this, cb)
                                            KonyApplication.yg().hmg(2, "KonyAppUpdateManager", "Error : New UpdateAvailability code encountered")
                                            return
                                        }
                                    }
                                    // The single report shared by every branch that sets a
                                    // statusCode without returning.
                                    CommonUtil.Bv(this, cb)
                                }
        }

        private fun sendUpdateInfo(appUpdateInfo: AppUpdateInfo, cb: Function) {
            // Collects 5025 for FLEXIBLE and 5026 for IMMEDIATE, so the list can hold both, one or
            // neither.
            val updateTypes = Vector<Int>(2)
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
                updateTypes.add(5025)
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE))
                updateTypes.add(5026)
            LuaTable().apply {
                // 5033 marks a successful info report; the availability and install status below
                // are translated through the companion maps.
                setTable("statusCode", 5033)
                setTable("updateAvailabilityStatus", updateAvailabilityCodes[appUpdateInfo.updateAvailability()])
                setTable("updateTypesAllowed", updateTypes)
                setTable("updateVersionCode", appUpdateInfo.availableVersionCode())
                setTable("stalenessDays ", appUpdateInfo.clientVersionStalenessDays())
                setTable("updatePriority", appUpdateInfo.updatePriority())
                setTable("totalBytes", appUpdateInfo.totalBytesToDownload())
                setTable("bytesDownloaded", appUpdateInfo.bytesDownloaded())
                setTable("installStatus", installStatusCodes[appUpdateInfo.installStatus()])
                setTable("packageName", appUpdateInfo.packageName())
                CommonUtil.Bv(this, cb)
            }
        }
    }

    private fun sendErrorResult(e: Exception, cb: Function) {
        // An InstallException supplies its Play error code; any other exception is reported as -2.
        val errorCode = if (e is InstallException) e.errorCode else -2
        val errorMsg = e.message
        KonyApplication.yg().hmg(1, "KonyAppUpdateManager", "Error : $errorCode - $errorMsg")
        LuaTable().apply {
            setTable("statusCode", 5031)
            setTable("updateErrorCode", errorCode)
            setTable("updateErrorMessage", errorMsg)
            CommonUtil.Bv(this, cb)
        }
    }

    /**
     * Detects the Play Core library by loading its class by name; if it is absent, this logs at
     * level 0 and returns false.
     */
    private fun isPlayCoreAvailable() : Boolean =
        try { Class.forName("com.google.android.play.core.appupdate.AppUpdateManager"); true }
        catch (e: ClassNotFoundException) { KonyApplication.yg().hmg(0, "KonyAppUpdateManager", "GooglePlay Core Library is missing"); false }

    // 1007 when the Google Play services classes cannot be loaded
    private fun getPlayServicesStatus() : Int {
        // Returns the Play services result code, where 0 means available; 1007 if the services
        // classes are missing and -1 for any other exception.
        return try{ GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(KonyMain.getAppContext()) }
        catch (e: NoClassDefFoundError){ 1007 }
        catch (e: Exception){ KonyApplication.yg().hmg(0, "KonyAppUpdateManager", e.message); -1 }
    }

    /**
     * Returns true after reporting 5019 when offline, so the caller stops without making a Play
     * request.
     */
    private fun handleNoNetwork(cb: Function): Boolean {
        return if(!KonyMain.isOnline()){
            LuaTable().apply {
                setTable("statusCode", 5019)
                CommonUtil.Bv(this, cb)
                KonyApplication.yg().hmg(1, "KonyAppUpdateManager", "NO_ACTIVE_NETWORK")
            }
            true
        }else false
    }

    /**
     * Returns true only after it has already reported an error to cb; false means the caller may
     * go on.
     */
    private fun handlePlayServicesError(cb: Function): Boolean =
        getPlayServicesStatus().let { status ->
            LuaTable().apply {
                // Cases: 1007 is sent as the statusCode itself, and any other non-zero status,
                // including -1, becomes statusCode 1008 with the raw value in GMSErrorCode. For
                // example, status 2 gives 1008 and GMSErrorCode 2.
                when {
                    status == 1007 -> {
                        setTable("statusCode", status)
                    }
                    status == 0 -> {
                        // Because let is inline, return false leaves handlePlayServicesError
                        // directly, so nothing is sent when both Play services and Play Core are
                        // present.
                        if(!isPlayCoreAvailable()) {
                            setTable("statusCode", 5032) // MISSING_PLAY_CORE_LIBRARY
                        } else return false
                    }
                    else -> {
                        setTable("statusCode", 1008)
                        setTable("GMSErrorCode", status)
                    }
                }
                CommonUtil.Bv(this, cb)
            }
            true
        }

    /**
     * Finishes a downloaded update; unlike the other requests it skips the network check. Only a
     * failure listener is attached, so a success sends nothing to the script.
     */
    @Throws(LuaError::class)
    fun completeAppUpdate(params: Array<Any?>): Unit = synchronized(this) {
            // A missing or non-table first argument and a missing callback throw LuaError with
            // different messages.
            if(params.isNotEmpty() && params[0] is LuaTable) {
                val args = (params[0] as LuaTable)
                val cb = args.getTable("statusCallback")
                if(cb is Function) {
                   if(handlePlayServicesError(cb)) return
                    appUpdateManager.completeUpdate().addOnFailureListener { e ->
                        sendErrorResult(e, cb)
                    }
                } else throw LuaError(0, "KonyAppUpdateManager", "Invalid mandatory arguments for kony.application.completeAppUpdate()")
            }else throw LuaError(0, "KonyAppUpdateManager", "Invalid arguments for kony.application.completeAppUpdate()")
    }

    /**
     * Starts an update flow: offline, services and Play Core problems, or no foreground activity,
     * are each reported once and stop the call. Otherwise the update info is fetched and handed to
     * the success listener.
     */
    @Throws(LuaError::class)
    fun requestForAppUpdate2(params: Array<Any?>): Unit = synchronized(this) {
            if(params.isNotEmpty() && params[0] is LuaTable) {
                val args = (params[0] as LuaTable)
                val cb = args.getTable("statusCallback")
                if(cb is Function) {
                    // The short-circuit runs the Play services check only when online, so at most
                    // one error report is sent.
                    if(handleNoNetwork(cb) || handlePlayServicesError(cb)) return
                    else if (KonyMain.getActContext()!= null){
                        // Defaults to FLEXIBLE; only an updateType equal to 5026 switches to
                        // IMMEDIATE, and any other value keeps FLEXIBLE.
                        val appUpdateType = Ref.IntRef().apply {
                            element = AppUpdateType.FLEXIBLE
                            (CommonUtil.Hg(args.getTable("updateType"), 1) as Double?)?.toInt()?.let {
                                if (it == 5026)
                                    element = AppUpdateType.IMMEDIATE
                            }
                        }
                        appUpdateManager.appUpdateInfo.apply {
                            // Hands the chosen type, the callback and this instance to
                            // AppUpdateSuccessListener; fetch failures go through sendErrorResult.
                            addOnSuccessListener(AppUpdateSuccessListener(appUpdateType, cb, this@TaskOwner))
                            addOnFailureListener { exception ->
                                sendErrorResult(exception, cb)
                            }
                        }
                    } else {
                        // A null activity context is reported as 5023, so no update flow starts in
                        // the background.
                        LuaTable().apply {
                            setTable("statusCode", 5023)
                            CommonUtil.Bv(this, cb)
                            KonyApplication.yg().hmg(0, "KonyAppUpdateManager", "requestForAppUpdate() not allowed in background")
                        }
                    }
                } else throw LuaError(0, "KonyAppUpdateManager", "Invalid mandatory arguments for kony.application.requestForAppUpdate()")
            } else throw LuaError(0, "KonyAppUpdateManager", "Invalid arguments for kony.application.requestForAppUpdate()")
    }

     /**
      * Removes the shared state listener from the manager; the nested lock is on the same monitor
      * and is reentrant, so it adds no blocking.
      */
     fun unregisterInstallListener(): Unit = synchronized(this) { synchronized(this) {
                appUpdateManager.unregisterListener(AppUpdateStateListener)
            }
    }

    /**
     * Stores the callback on AppUpdateStateListener before registering it, so the listener has a
     * target when the first state change arrives; a later call replaces the stored callback.
     */
    @Throws(LuaError::class)
    fun registerAppUpdateListener(parameters: Array<Any?>) : Unit = synchronized(this) { synchronized(this) {
            if(parameters.isNotEmpty() && parameters[0] is LuaTable){
                val args = parameters[0] as LuaTable
                (args.getTable("statusCallback")as? Function)?.let { cb ->
                    AppUpdateStateListener.listenerCallback = cb
                    appUpdateManager.registerListener(AppUpdateStateListener)
                }?: throw LuaError(0, "KonyAppUpdateManager", "Invalid mandatory arguments for kony.application.registerAppUpdateListener()")
            }else throw LuaError(0, "KonyAppUpdateManager", "Invalid arguments for kony.application.registerAppUpdateListener()")
        }
    }

    /**
     * Runs the same network and Play services checks as requestForAppUpdate2 but only reports the
     * update info, with statusCode 5033, without starting a flow.
     */
    @Throws(LuaError::class)
    fun checkForAppUpdate(params: Array<Any?>): Unit = synchronized(this) {
            if(params.isNotEmpty() && params[0] is LuaTable) {
                val args = (params[0] as LuaTable)
                val cb = args.getTable("statusCallback")
                if(cb is Function) {
                    if(handleNoNetwork(cb) || handlePlayServicesError(cb))  return
                    appUpdateManager.appUpdateInfo.apply {
                        addOnSuccessListener { appUpdateInfo ->
                            sendUpdateInfo(appUpdateInfo, cb)
                        }
                        addOnFailureListener { exception ->
                            sendErrorResult(exception, cb)
                        }
                    }
                }else throw LuaError(0, "KonyAppUpdateManager", "Invalid mandatory arguments for kony.application.checkForAppUpdate()")
            }else throw LuaError(0, "KonyAppUpdateManager", "Invalid arguments for kony.application.checkForAppUpdate()")
    }
}

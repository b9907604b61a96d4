/*
 * Installs the Google Play Services security provider for the script layer and reports each
 * outcome to Lua callbacks. Each report is a LuaTable holding statusCode and GMSErrorCode.
 * installSecurityProvider runs installIfNeeded synchronously and reports once.
 * installSecurityProviderAsync instead stores the callbacks and schedules an InstallTask through
 * KonyMain.Eo; that task's runInstallAsync starts installIfNeededAsync with a
 * ProviderInstallCallback built on this installer. The companion accessors onInstalled and
 * onInstallFailed reach the private handlers. For a user-resolvable error with dialogs enabled,
 * showUpdateDialog registers this object under a request code taken from the shared counter and
 * shows Google's error dialog. onActivityResult and onDialogCancelled both lead into
 * dispatchResult, which releases that code and notifies the dialog callback.
 */
package melvoRix.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.solvavo.android.KonyApplication
import com.solvavo.android.KonyMain
import com.solvavo.api.util.CommonUtil
import com.solvavo.ffi.ActivityResultListener
import com.solvavo.vm.Function
import com.solvavo.vm.LuaError
import com.solvavo.vm.LuaTable
import kotlin.jvm.internal.Ref

/**
 * Handles Google Play Services Security Provider installation
 */
class SecurityProviderInstaller : ActivityResultListener {
    /**
     * Lua function told about update-dialog outcomes. It is only overwritten when a call passes a
     * Function, so a listener from an earlier call stays in place.
     */
    private var dialogCallback: Function? = null
    /**
     * Set only by installSecurityProviderAsync. The synchronous path reports through a local
     * instead, so onInstalled and onInstallFailed use the last async caller's callback.
     */
    private var statusCallback: Function? = null
    /**
     * Defaults to false and changes only when showUpdateDialog is supplied. Its value is also
     * echoed back in most result tables.
     */
    private var dialogEnabled = false

    /**
     * Checks run in order, and the first match wins. A required service update is reported as 1005
     * with SERVICE_VERSION_UPDATE_REQUIRED, whatever errorCode is. A resolvable error reports 1003
     * before the dialog is attempted, even when dialogs are disabled. Anything else reports 1004.
     */
    private fun onInstallFailed(errorCode: Int, errorIntent: Intent?) {
        KonyApplication.yg().hmg(LOG_INFO, TAG, " onProviderInstallFailed eroor code :: $errorCode")
        if (isUpdateRequired) {
            sendCallback(this.statusCallback, ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, STATUS_REPAIR_FAILED)
        } else if (GoogleApiAvailability.getInstance().isUserResolvableError(errorCode)) {
            sendCallback(this.statusCallback, errorCode, STATUS_DIALOG_SHOWN)
            if (dialogEnabled) {
                showUpdateDialog(errorCode)
            }
        } else {
            sendCallback(this.statusCallback, errorCode, STATUS_NOT_AVAILABLE)
        }
    }

    /**
     * Queried afresh on each read, against the application context.
     */
    private val isUpdateRequired: Boolean
        get() = ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED == GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(KonyApplication.getAppContext())

    /**
     * The request code is derived before decrementing. With one dialog shown the counter is 1, so
     * 1 + 1699 = 1700, which matches showUpdateDialog's 0 + 1700. The decrement also happens when
     * no activity context exists.
     */
    private fun dispatchResult(errorCode: Int, statusCode: Int) {
        val context = KonyMain.getActContext()
        if (context != null) {
            // Request code of the most recently shown dialog
            val requestCode = requestCounter + 1699
            context.registerActivityResultListener(requestCode, null)
        }
        synchronized(requestCounter) {
            requestCounter--
        }
        if (dialogCallback != null) {
            // For 1001 the table holds only statusCode, so the activity resultCode passed in as
            // errorCode is not reported.
            if (statusCode == STATUS_DIALOG_RESULT) {
                val result = LuaTable()
                result.setTable(KEY_STATUS_CODE, statusCode)
                CommonUtil.Bv(result, dialogCallback as Function)
            } else {
                sendCallback(dialogCallback, errorCode, statusCode)
            }
        }
    }

    /**
     * Post-increment: a counter of 0 yields request code 1700 and leaves the counter at 1. This
     * object is registered before the dialog is shown so that the result reaches onActivityResult.
     * Without a context, the counter is untouched and 1009 goes to dialogCallback.
     */
    private fun showUpdateDialog(errorCode: Int) {
        val context = KonyMain.getActContext()
        if (context != null) {
            val googleAPI = GoogleApiAvailability.getInstance()
            val requestCode = synchronized(requestCounter) {
                requestCounter++ + 1700
            }
            context.registerActivityResultListener(requestCode, this)
            val errorDialog = googleAPI.getErrorDialog(context as Activity, errorCode, requestCode, ErrorDialogClickListener(this, errorCode))
            errorDialog?.show()
        } else {
            KonyApplication.yg().hmg(0, TAG, "context not available , unable to show security provider update request ")
            sendCallback(this.dialogCallback, errorCode, STATUS_NO_ACTIVITY)
        }
    }

    /**
     * Sets the shared installed flag, then reports 1006 with error code 0.
     */
    private fun onInstalled() {
        installed = true
        KonyApplication.yg().hmg(LOG_INFO, TAG, " onProviderInstalled success callback ")
        sendCallback(this.statusCallback, 0, STATUS_SUCCESS)
    }

    /**
     * Does nothing for a null callback. A non-null value that is not a Function fails the cast.
     * The showUpdateDialog entry is left out only for 1002 (cancelled) and 1009 (no activity).
     */
    fun sendCallback(callback: Any?, errorCode: Int, statusCode: Int) {
        if (callback != null) {
            val result = LuaTable()
            result.setTable(KEY_STATUS_CODE, statusCode)
            result.setTable("GMSErrorCode", errorCode)
            if (statusCode != STATUS_CANCELLED && statusCode != STATUS_NO_ACTIVITY) {
                result.setTable(KEY_SHOW_UPDATE_DIALOG_RESULT, dialogEnabled)
            }
            CommonUtil.Bv(result, callback as Function)
        }
    }

    /**
     * The request code is ignored, and the activity resultCode is forwarded as the error code with
     * status 1001.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        dispatchResult(resultCode, STATUS_DIALOG_RESULT)
    }

    /**
     * Throws LuaError 101 unless statusCallback is a Function. A non-null showUpdateDialog value
     * is cast to Boolean. The install itself runs later in InstallTask, with the status holder
     * starting at 0.
     */
    fun installSecurityProviderAsync(inputParams: LuaTable) {
        val status = Ref.IntRef()
        val statusCallBack = inputParams.getTable(KEY_STATUS_CALLBACK)
        if (statusCallBack !is Function) {
            throw LuaError(101, "Error", "Invalid API KEY parameter 'statuscallback' for kony.gms.installSecurityProviderAsync")
        }
        val statusCallback = statusCallBack
        this.statusCallback = statusCallback
        val showUpdateDialog = CommonUtil.wg(inputParams.getTable(KEY_SHOW_UPDATE_DIALOG))
        if (showUpdateDialog != null) {
            dialogEnabled = showUpdateDialog as Boolean
        }
        val requestCallBack = inputParams.getTable(KEY_UPDATE_LISTENER)
        if (requestCallBack is Function) {
            dialogCallback = requestCallBack
        } else {
            KonyApplication.yg().hmg(3, TAG, " dialogRequestCallback not provided ")
        }
        KonyMain.Eo(InstallTask(status, this, statusCallback))
    }

    /**
     * Blocks while installIfNeeded runs and sends exactly one status callback at the end, after
     * any dialog has been requested. errorCode starts at 1, so the two catch-all paths report
     * GMSErrorCode 1 with 1007. NoClassDefFoundError is an Error, so it needs its own catch apart
     * from Exception.
     */
    fun installSecurityProvider(inputParams: LuaTable) {
        val statusCallBack = inputParams.getTable(KEY_STATUS_CALLBACK)
        if (statusCallBack !is Function) {
            throw LuaError(101, "Error", "Invalid API KEY parameter 'statuscallback' for kony.gms.installSecurityProvider")
        }
        val statusCallback = statusCallBack as Function
        val showUpdateDialog = CommonUtil.wg(inputParams.getTable(KEY_SHOW_UPDATE_DIALOG))
        if (showUpdateDialog != null) {
            dialogEnabled = showUpdateDialog as Boolean
        }
        val requestCallBack = inputParams.getTable(KEY_UPDATE_LISTENER)
        if (requestCallBack is Function) {
            dialogCallback = requestCallBack
        } else {
            KonyApplication.yg().hmg(3, TAG, " dialogRequestCallback not provided ")
        }
        var statusCode: Int
        var errorCode = 1
        try {
            ProviderInstaller.installIfNeeded(KonyApplication.getAppContext())
            installed = true
            statusCode = STATUS_SUCCESS
            errorCode = 0
        } catch (e: GooglePlayServicesRepairableException) {
            errorCode = e.connectionStatusCode
            // A required service update overrides the exception's code and is reported as 1005
            // without a dialog.
            if (isUpdateRequired) {
                statusCode = STATUS_REPAIR_FAILED
                errorCode = ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
            } else {
                if (dialogEnabled) {
                    showUpdateDialog(errorCode)
                }
                statusCode = STATUS_DIALOG_SHOWN
            }
        } catch (e: GooglePlayServicesNotAvailableException) {
            errorCode = e.errorCode
            statusCode = STATUS_NOT_AVAILABLE
        } catch (e: NoClassDefFoundError) {
            KonyApplication.yg().hmg(2, TAG, " GMS library is not available :" + e.message)
            statusCode = STATUS_GMS_UNAVAILABLE
        } catch (e: Exception) {
            statusCode = STATUS_GMS_UNAVAILABLE
        }
        sendCallback(statusCallback, errorCode, statusCode)
    }

    /**
     * Named COMPANION, so Java callers refer to SecurityProviderInstaller.COMPANION.
     */
    companion object COMPANION {
        const val TAG = "ProviderInstaller"

        // Callback keys
        private const val KEY_STATUS_CALLBACK = "statusCallback"
        private const val KEY_SHOW_UPDATE_DIALOG = "showUpdateDialog"
        /**
         * Same string as the input key, so result tables echo the dialog setting under the name
         * the caller used.
         */
        private const val KEY_SHOW_UPDATE_DIALOG_RESULT = "showUpdateDialog"
        private const val KEY_UPDATE_LISTENER = "updateDialogListener"
        private const val KEY_STATUS_CODE = "statusCode"

        // Result status codes
        const val STATUS_DIALOG_RESULT = 1001
        /**
         * 1002 and 1009 are the statuses whose result tables omit showUpdateDialog.
         */
        private const val STATUS_CANCELLED = 1002
        private const val STATUS_DIALOG_SHOWN = 1003
        private const val STATUS_NOT_AVAILABLE = 1004
        private const val STATUS_REPAIR_FAILED = 1005
        private const val STATUS_SUCCESS = 1006
        private const val STATUS_GMS_UNAVAILABLE = 1007
        private const val STATUS_NO_ACTIVITY = 1009

        private const val LOG_INFO = 1

        // Counter of shown update dialogs; request codes start at 1700
        private var requestCounter = 0

        // Track installation state
        private var installed = false

        /**
         * Exposed to Java as isReady. It becomes true after either install path succeeds, and
         * nothing here sets it back to false.
         */
        @JvmName("isReady")
        fun isInstalled(): Boolean = installed

        // Runs the asynchronous installation and reports a failure to start it
        @JvmStatic
        fun runInstallAsync(status: Ref.IntRef, installer: SecurityProviderInstaller, callback: Any?) {
            // Returns as soon as the async install has started. Only if starting it throws does
            // the status become 1, reported with 1007; a null callback gets nothing.
            try {
                ProviderInstaller.installIfNeededAsync(KonyApplication.getAppContext(), ProviderInstallCallback(installer))
                return
            } catch (e: NoClassDefFoundError) {
                KonyApplication.yg().hmg(2, TAG, " GMS library is not available :" + e.message)
            } catch (e: Exception) {
                // Reported below as an unavailable GMS library
            }
            status.element = 1
            installer.sendCallback(callback, status.element, STATUS_GMS_UNAVAILABLE)
        }

        // Handle cancellation of the update dialog
        @JvmStatic
        fun onDialogCancelled(installer: SecurityProviderInstaller, errorCode: Int, dialog: DialogInterface?) {
            // Sends 1002 through dispatchResult, so the request code is released and
            // dialogCallback gets a table without showUpdateDialog.
            installer.dispatchResult(errorCode, STATUS_CANCELLED)
        }

        /* Accessor for the private success handler */
        @JvmStatic
        fun onInstalled(installer: SecurityProviderInstaller) {
            installer.onInstalled()
        }

        /* Accessor for the private failure handler */
        @JvmStatic
        fun onInstallFailed(installer: SecurityProviderInstaller, errorCode: Int, intent: Intent?) {
            installer.onInstallFailed(errorCode, intent)
        }
    }
}

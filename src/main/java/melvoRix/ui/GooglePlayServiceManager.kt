package melvoRix.ui

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources

import androidx.core.app.NotificationCompat

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.solvavo.android.KonyApplication
import com.solvavo.android.KonyMain
import com.solvavo.api.util.CommonUtil
import com.solvavo.vm.Function
import com.solvavo.vm.LuaTable

import java.lang.reflect.InvocationTargetException

class GooglePlayServiceManager {  
    companion object {  
        const val TAG = "KonyGPlayServiceManager"  
    
        const val STATUS_BACKGROUND_CALL = 2000  
        const val STATUS_ACTIVITY_RESULT = 2001  
        const val STATUS_RESOLUTION_RESULT = 2002  
        const val STATUS_INVALID_CODE = 2003  
        const val STATUS_SUCCESS = 2004  
        const val STATUS_FAILURE = 2005  
        const val STATUS_ERROR_ACTIVITY_RESULT = 2006  
        const val STATUS_PENDING_INTENT_NULL = 2007  
    
        const val NOT_LINKED_MESSAGE = "GMS base client library is not linked with application"  

        /* Entry points of the Java result and task listeners */
        @JvmStatic
        fun callResolutionResult(manager: GooglePlayServiceManager, requestCode: Int, resultCode: Int, data: Intent?) =
            manager.onResolutionActivityResult(requestCode, resultCode, data)

        @JvmStatic
        fun callErrorResult(manager: GooglePlayServiceManager, requestCode: Int, resultCode: Int, data: Intent?) =
            manager.onErrorActivityResult(requestCode, resultCode, data)

        @JvmStatic
        fun callMakeAvailableSuccess(manager: GooglePlayServiceManager, result: Void?) = manager.onMakeAvailableSuccess(result)

        @JvmStatic
        fun makeAvailableFailure(manager: GooglePlayServiceManager, exception: Exception) = manager.onMakeAvailableFailure(exception)
    }  
  
    lateinit var resultCallback: Function  
    lateinit var googleApiAvailability: GoogleApiAvailability  
    private var available: Boolean = false  
  
    init {  
        try {  
            googleApiAvailability = GoogleApiAvailability.getInstance()  
            available = true  
        } catch (e: NoClassDefFoundError) {  
            available = false  
        }  
    }  
  
    /**  
     * Checks whether the activity context of the Kony app is missing. When it is missing, the  
     * result callback is invoked with status code 2000 (STATUS_BACKGROUND_CALL).  
     *  
     * @property isActivityContextMissing - true when there is no activity context [Boolean].  
     */  
    private val isActivityContextMissing: Boolean  
        get() {  
            val context = KonyMain.getActContext()  
            return if (context == null) {  
                val resultTable = LuaTable()  
                resultTable.map.put("statusCode", STATUS_BACKGROUND_CALL)  
                CommonUtil.Bv(resultTable, resultCallback)  
                true  
            } else {  
                false  
            }  
        }  
  
    /**  
     * Implementation of kony.gms.showResolutionDialog() that displays the Google Play services error  
     * dialog for the given error code and reports the outcome to the given callback.  
     *  
     * @param errCode - Error code that determines the dialog to be shown to the user. [Int]  
     *  
     * @param requestCode - A unique code for identifying this activity. [Int]  
     *  
     * @param callback - A callback to return details to the application [Function].  
     *  
     * Response Result Table:  
     * statusCode: Status code of the response.  
     * requestCode: The request code which was provided as input parameter.  
     * resultCode: Result code of the activity the user was redirected to (status 2001 only).  
     * statusMessage: Message that describes the error (status 2003 only).  
     *  
     * Possible status code returned by Api are:  
     * 2001 (STATUS_ACTIVITY_RESULT),  
     * 2000 (STATUS_BACKGROUND_CALL)  
     * 2003 (STATUS_INVALID_CODE)  
     * 1007 (library not linked)  
     */  
    fun showResolutionDialog(errCode: Int, requestCode: Int, callback: Function) {  
        if (available) {  
            resultCallback = callback  
    
            KonyApplication.yg().hmg(  
                0,  
                TAG,  
                "kony.gms.showResolutionDialog() api called with statusCode $errCode"  
            )  
    
            // Calls made from the background are not allowed  
            if (isActivityContextMissing) {  
                KonyApplication.yg().hmg(  
                    2,  
                    TAG,  
                    "kony.gms.showResolutionDialog api call not allowed in the background"  
                )  
                return  
            }  
    
            val dialog = googleApiAvailability.getErrorDialog(  
                KonyMain.getActContext() as Activity,  
                errCode,  
                requestCode,  
                CancelDialogListener(requestCode, this)  
            )  
    
            // If Dialog is shown, register an activity result listener for that request code otherwise  
            // callback will be triggered after setting error status  
            dialog?.let {  
                // Callback will be triggered when user redirected to any other activity for resolving the  
                // play service errors  
                (KonyMain.getActContext() as KonyMain).registerActivityResultListener(  
                    requestCode  
                ) { resultRequestCode, resultCode, data ->  
                    onResolutionActivityResult(resultRequestCode, resultCode, data)  
                }  
    
                dialog.show()  
            } ?: run {  
                val resultTable = LuaTable()  
                resultTable.map.put("requestCode", requestCode)  
                resultTable.map.put("statusCode", STATUS_INVALID_CODE)  
                resultTable.map.put("statusMessage", "Invalid status code")  
                CommonUtil.Bv(resultTable, resultCallback)  
                KonyApplication.yg().hmg(  
                    0,  
                    TAG,  
                    """kony.gms.showResolutionDialog() api failed with invalid status code""".trimIndent() +  
                            """ $errCode"""  
                )  
            }  
        } else {  
            val resultTable = LuaTable()  
            resultTable.map.put("requestCode", requestCode)  
            resultTable.map.put("statusCode", 1007)  
            CommonUtil.Bv(resultTable, callback)  
    
            KonyApplication.yg().hmg(2, TAG, NOT_LINKED_MESSAGE)  
        }  
    }  
  
    /**  
     * Implementation of kony.gms.isUserResolvableError() that returns true if the error status code  
     * corresponds to a user-resolvable problem, else false.  
     *  
     * @param errCode - Error code to check. [Int]  
     *  
     * Returns false when the GMS base client library is not linked.  
     */  
    fun isUserResolvableError(errCode: Int): Boolean {  
        return if (available) {  
            KonyApplication.yg().hmg(  
                0,  
                TAG,  
                "kony.gms.isUserResolvableError() api called with statusCode $errCode"  
            )  
            googleApiAvailability.isUserResolvableError(errCode)  
        } else {  
            KonyApplication.yg().hmg(2, TAG, NOT_LINKED_MESSAGE)  
            false  
        }  
    }  
  
    /**  
     * Implementation of kony.gms.isGooglePlayServicesAvailable() that returns the Google Play  
     * services availability status code of this device.  
     *  
     * @param options - When it is a [Double], it is passed as the minimum required Google Play  
     * services version; otherwise it is ignored.  
     *  
     * Returns 1007 when the GMS base client library is not linked.  
     */  
    fun isGooglePlayServicesAvailable(options: Any?): Int {  
        if (available) {  
            val resultCode = if (options is Double) {  
                googleApiAvailability.isGooglePlayServicesAvailable(KonyMain.getAppContext(), options.toInt())  
            } else {  
                googleApiAvailability.isGooglePlayServicesAvailable(KonyMain.getAppContext())  
            }  
    
            return resultCode  
        } else {  
            KonyApplication.yg().hmg(2, TAG, NOT_LINKED_MESSAGE)  
            return 1007  
        }  
    }  

    /**  
     * Implementation of kony.gms.raiseGooglePlayErrorResolutionIntent() that starts the intent  
     * that resolves the given error.  
     *  
     * @param errCode - Error code used to generate the user-resolvable pending intent.  
     *  
     * @param requestCode - The request code used to start the intent for a result.  
     *  
     * @param callback - A callback to return details to the application [Function].  
     *  
     * Possible status code returned by Api are:  
     * 2000 (STATUS_BACKGROUND_CALL)  
     * 2006 (STATUS_ERROR_ACTIVITY_RESULT)  
     * 1007 (library not linked)  
     * 2007 (STATUS_PENDING_INTENT_NULL)  
     */  
    fun raiseGooglePlayErrorResolutionIntent(errCode: Int, requestCode: Int, callback: Function) {  
        if (available) {  
            resultCallback = callback  

            KonyApplication.yg().hmg(  
                0,  
                TAG,  
                "kony.gms.raiseGooglePlayErrorResolutionIntent() api called with statusCode $errCode"  
            )  

            if (isActivityContextMissing) {  
                KonyApplication.yg().hmg(  
                    2,  
                    TAG,  
                    "kony.gms.raiseGooglePlayErrorResolutionIntent api call not allowed in the background"  
                )  
                return  
            }  

            try {  
                val pendingIntent = googleApiAvailability.getErrorResolutionPendingIntent(  
                    KonyMain.getActContext(),  
                    errCode,  
                    requestCode  
                )  
                if (pendingIntent != null) {  
                    KonyMain.getActContext().startIntentSenderForResult(  
                        pendingIntent.intentSender,  
                        requestCode,  
                        null,  
                        0,  
                        0,  
                        0  
                    )  

                    (KonyMain.getActContext() as KonyMain).registerActivityResultListener(  
                        requestCode  
                    ) { resultRequestCode, resultCode, data ->  
                        onErrorActivityResult(resultRequestCode, resultCode, data)  
                    }  
                } else {  
                    val resultTable = LuaTable()  
                    resultTable.map.put("requestCode", requestCode)  
                    resultTable.map.put("statusCode", STATUS_PENDING_INTENT_NULL)  
                    resultTable.map.put("statusMessage", "PendingIntent is null")  
                    CommonUtil.Bv(resultTable, resultCallback)  

                    KonyApplication.yg().hmg(  
                        2,  
                        TAG,  
                        "kony.gms.raiseGooglePlayErrorResolutionIntent() api call failed due to null PendingIntent"  
                    )  
                }  
            } catch (e: Exception) {  
                val resultTable = LuaTable()  
                resultTable.map.put("requestCode", requestCode)  
                resultTable.map.put("statusCode", STATUS_PENDING_INTENT_NULL)  
                resultTable.map.put("statusMessage", e.message)  
                CommonUtil.Bv(resultTable, resultCallback)  

                KonyApplication.yg().hmg(  
                    2,  
                    TAG,  
                    "kony.gms.raiseGooglePlayErrorResolutionIntent() api call failed with an exception ${e.message}"  
                )  
            }  
        } else {  
            val resultTable = LuaTable()  
            resultTable.map.put("requestCode", requestCode)  
            resultTable.map.put("statusCode", 1007)  
            CommonUtil.Bv(resultTable, callback)  

            KonyApplication.yg().hmg(2, TAG, NOT_LINKED_MESSAGE)  
        }  
    }  

    /**  
     * Indicates whether the GMS base client library is linked with the application.  
     *  
     * @return [Boolean] - true when the GMS base client library is linked with the application, else false.  
     */  
    fun isAvailable(): Boolean {  
        return available  
    }  

    /**  
     * Sets whether the GMS base client library is treated as linked with the application.  
     */  
    fun setAvailable(available: Boolean) {  
        this.available = available  
    }  

    /**  
     * Implementation of kony.gms.makeGooglePlayServicesAvailable() that attempts to make Google Play  
     * services available on this device and reports the outcome to the given callback.  
     *  
     * @param callback - A callback to return details to the application [Function].  
     *  
     * Response Result Table:  
     * statusCode: Status code of the response.  
     * statusMessage: Message that describes the failure (status 2005 only).  
     *  
     * Possible status code returned by Api are:  
     * 2004 (STATUS_SUCCESS)  
     * 2005 (STATUS_FAILURE)  
     * 1007 (library not linked)  
     * 2000 (STATUS_BACKGROUND_CALL)  
     */  
    fun makeGooglePlayServicesAvailable(callback: Function) {  
        if (available) {  
            resultCallback = callback  

            if (isActivityContextMissing) {  
                KonyApplication.yg().hmg(  
                    2,  
                    TAG,  
                    "kony.gms.makeGooglePlayServicesAvailable api call not allowed in the background"  
                )  
                return  
            }  

            val task: Task<Void> = googleApiAvailability.makeGooglePlayServicesAvailable(  
                KonyMain.getActContext() as Activity  
            )  
            task.addOnSuccessListener { onMakeAvailableSuccess(it) }  
            task.addOnFailureListener { onMakeAvailableFailure(it) }  
        } else {  
            val resultTable = LuaTable()  
            resultTable.map.put("statusCode", 1007)  
            CommonUtil.Bv(resultTable, callback)  
            KonyApplication.yg().hmg(2, TAG, NOT_LINKED_MESSAGE)  
        }  
    }  

    /**  
     * Implementation of kony.gms.showErrorNotification() that shows the Google Play services error  
     * notification for the given error code.  
     *  
     * @param errCode - Error code of the notification.  
     *  
     * @return [Boolean] - true when the notification was requested, false when the GMS base client  
     * library is not linked.  
     */  
    fun showErrorNotification(errCode: Int): Boolean {  
        if (available) {  
            KonyApplication.yg().hmg(  
                0,  
                TAG,  
                "kony.gms.showErrorNotification() api called with statusCode $errCode"  
            )  
            googleApiAvailability.showErrorNotification(KonyMain.getAppContext(), errCode)  
            return true  
        } else {  
            KonyApplication.yg().hmg(2, TAG, NOT_LINKED_MESSAGE)  
            return false  
        }  
    }  

    /**  
     * Implementation of kony.gms.getStatusString() that returns the error string of a status code.  
     *  
     * @return [String] - the error string, or the not linked message when the GMS base client  
     * library is not linked.  
     */  
    fun getStatusString(errCode: Int): String {  
        return if (available) {  
            KonyApplication.yg().hmg(  
                0,  
                TAG,  
                "kony.gms.getStatusString() api called with statusCode $errCode"  
            )  
            googleApiAvailability.getErrorString(errCode)  
        } else {  
            KonyApplication.yg().hmg(2, TAG, NOT_LINKED_MESSAGE)  
            NOT_LINKED_MESSAGE  
        }  
    }  

    /**  
     * @return [Boolean] - true when the GMS base client library is linked with the application, else false.  
     */  
    fun isEnabled(): Boolean {  
        return available  
    }  

    /**  
     * Creates a notification channel and displays a notification whose content intent resolves the  
     * given Google Play services status.  
     *  
     * @param status - Google Play services status code to resolve.  
     *  
     * @param channedId - Id of the notification channel that is created.  
     *  
     * @param notificationId - unique integer value that identifies the notification.  
     *  
     * @param priority - Importance of the notification channel.  
     *  
     * @param title - The title of the notification.  
     *  
     * @param text - The message text of notification  
     *  
     * Response Results: true when the notification is shown, else false is returned.  
     *  
     */  
    fun showCustomErrorNotification(  
        status: Int,  
        channedId: String,  
        notificationId: Int,  
        priority: Int,  
        title: String,  
        text: String  
    ): Boolean {  
        val TAG = KeyTable.decodeTag("", (DeltaSeed.value() xor 0xffffab9f.toInt()).toShort())  
        if (available) {  
            val context: Context = KonyMain.getAppContext()  
            KonyApplication.yg().hmg(  
                0,  
                TAG,  
                ConstantDecoder.decode("", (ZetaSeed.value() xor 0x1f13).toShort()) + status  
            )  
  
            return try {  
                val pendingIntent = googleApiAvailability  
                    .getErrorResolutionPendingIntent(context, ConnectionResult(status))  
    
                pendingIntent?.let {  
                    val serviceArgument = KeyTable.decode("", (DeltaSeed.value() xor 0xffffb30c.toInt()).toShort())  

                    // Owner class of the method that returns the notification manager  
                    val ownerKey = (EpsilonSeed.value() xor 0xffff9d6a.toInt()).toShort()  
                    val ownerOffset = (EpsilonSeed.value() xor 0xffffa833.toInt()).toShort()  
                    val ownerChars = IntArray(23)  
                    val ownerReader = CodePointReader("")  
                    var ownerLength = 0  
                    while (ownerReader.hasNext()) {  
                        val code = ownerReader.next()  
                        val glyph = CharCodec.forCodePoint(code)  
                        ownerChars[ownerLength] = glyph.fromValue(ownerKey + ownerLength + glyph.toValue(code) + ownerOffset)  
                        ownerLength++  
                    }  
                    val ownerClass = Class.forName(String(ownerChars, 0, ownerLength))  

                    // Parameter class of that method  
                    val parameterKey = (ThetaSeed.value() xor 0x6141).toShort()  
                    val parameterChars = IntArray(16)  
                    val parameterReader = CodePointReader("")  
                    var parameterLength = 0  
                    while (parameterReader.hasNext()) {  
                        val code = parameterReader.next()  
                        val glyph = CharCodec.forCodePoint(code)  
                        parameterChars[parameterLength] = glyph.fromValue(parameterKey + parameterLength + glyph.toValue(code))  
                        parameterLength++  
                    }  
                    val parameterClass = Class.forName(String(parameterChars, 0, parameterLength))  

                    val serviceMethodName = KeyTable.decodeMethodName("", (DeltaSeed.value() xor 0xffffd879.toInt()).toShort())  
                    val serviceMethod = ownerClass.getMethod(serviceMethodName, parameterClass)  
                    serviceMethod.isAccessible = true  
                    val service = try {  
                        serviceMethod.invoke(context, serviceArgument)  
                    } catch (e: InvocationTargetException) {  
                        throw e.cause!!  
                    }  
                    val notificationManager = service as NotificationManager  
    
                    val channelName = KeyTable.decodeString("", (AlphaSeed.value() xor 0x586c).toShort())  
                    val notificationChannel =  
                        NotificationChannel(channedId, channelName, priority)  
                    notificationManager.createNotificationChannel(notificationChannel)  
    
                    val builder = NotificationCompat.Builder(context, channedId)  
    
                    builder.apply {  
                        setContentTitle(title)  

                        // Owner class of the method that returns the resources  
                        val resourcesKey = (ThetaSeed.value() xor 0x23eb).toShort()  
                        val resourcesOwnerChars = IntArray(23)  
                        val resourcesOwnerReader = CodePointReader("")  
                        var resourcesOwnerLength = 0  
                        while (resourcesOwnerReader.hasNext()) {  
                            val code = resourcesOwnerReader.next()  
                            val glyph = CharCodec.forCodePoint(code)  
                            resourcesOwnerChars[resourcesOwnerLength] =  
                                glyph.fromValue(glyph.toValue(code) - (resourcesKey.toInt() xor resourcesOwnerLength))  
                            resourcesOwnerLength++  
                        }  
                        val resourcesOwner = Class.forName(String(resourcesOwnerChars, 0, resourcesOwnerLength))  
                        val resourcesMethodName = LiteralDecoder.decodeLiteral(  
                            "",  
                            (EtaSeed.value() xor 0xffff88a9.toInt()).toShort(),  
                            (EtaSeed.value() xor 0xffff8565.toInt()).toShort()  
                        )  
                        val resourcesMethod = resourcesOwner.getMethod(resourcesMethodName)  
                        resourcesMethod.isAccessible = true  
                        val resourcesResult = try {  
                            resourcesMethod.invoke(context)  
                        } catch (e: InvocationTargetException) {  
                            throw e.cause!!  
                        }  
                        val resources = resourcesResult as Resources  
                        val iconName = KonyMain.getIconName()  

                        val resourceType = MessageDecoder.decode(  
                            "",  
                            (EpsilonSeed.value() xor 0xffff9780.toInt()).toShort(),  
                            (EpsilonSeed.value() xor 0xffff8b60.toInt()).toShort()  
                        )  
                        val packageOwner = Class.forName(KeyTable.decodeClassName("", (AlphaSeed.value() xor 0x303c).toShort()))  
                        val packageMethodName = CharDecoder.decode(  
                            "",  
                            (DeltaSeed.value() xor 0xffffbd41.toInt()).toShort(),  
                            (DeltaSeed.value() xor 0xffffe931.toInt()).toShort()  
                        )  
                        val packageMethod = packageOwner.getMethod(packageMethodName)  
                        packageMethod.isAccessible = true  
                        val resourcePackage = try {  
                            packageMethod.invoke(context)  
                        } catch (e: InvocationTargetException) {  
                            throw e.cause!!  
                        }  

                        setSmallIcon(resources.getIdentifier(iconName, resourceType, resourcePackage as String?))  
                        setContentText(text)  
                        setContentIntent(pendingIntent)  
                    }  
    
                    notificationManager.notify(notificationId, builder.build())  
                    true  
                } ?: run {  
                    KonyApplication.yg().hmg(  
                        2, TAG, KeyTable.decodeMessage("", (ZetaSeed.value() xor 0x41d7).toShort())  
                    )  
                    false  
                }  
            } catch (e: Exception) {  
                val message = e.message  
                val failureKey = (GammaSeed.value() xor 0x705d).toShort()  
                val failureChars = IntArray(71)  
                val failureReader = CodePointReader("")  
                var failureLength = 0  
                while (failureReader.hasNext()) {  
                    val code = failureReader.next()  
                    val glyph = CharCodec.forCodePoint(code)  
                    failureChars[failureLength] = glyph.fromValue((failureKey.toInt() xor failureLength) + glyph.toValue(code))  
                    failureLength++  
                }  
                KonyApplication.yg().hmg(2, TAG, String(failureChars, 0, failureLength) + message)  
                false  
            }  
        } else {  
            val unavailableKey = (DeltaSeed.value() xor 0xfffff62b.toInt()).toShort()  
            val unavailableStep = (DeltaSeed.value() xor 0xffffec01.toInt()).toShort()  
            val unavailableChars = IntArray(54)  
            val unavailableReader = CodePointReader("")  
            var unavailableLength = 0  
            while (unavailableReader.hasNext()) {  
                val code = unavailableReader.next()  
                val glyph = CharCodec.forCodePoint(code)  
                val shift = glyph.toValue(code)  
                unavailableChars[unavailableLength] = glyph.fromValue(  
                    (KeyTable.keys[unavailableLength % KeyTable.keys.size].toInt() xor  
                            (unavailableKey + unavailableKey + unavailableLength * unavailableStep)) + shift  
                )  
                unavailableLength++  
            }  
            KonyApplication.yg().hmg(  
                2, TAG, String(unavailableChars, 0, unavailableLength)  
            )  
            return false  
        }  
    }  
  
    private fun onResolutionActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {  
        // Creates a result table to interact with callback  
        val resultTable = LuaTable()  
        resultTable.map.put("requestCode", requestCode)  
        resultTable.map.put("statusCode", STATUS_ACTIVITY_RESULT)  
        resultTable.map.put("resultCode", resultCode)  
        CommonUtil.Bv(resultTable, resultCallback)  
  
        // Unregisters the activity result listener of this request code  
        (KonyMain.getActContext() as KonyMain).registerActivityResultListener(requestCode, null)  
    }  
  
    private fun onErrorActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {  
        // Creates a result table to interact with callback  
        val resultTable = LuaTable()  
        resultTable.map.put("requestCode", requestCode)  
        resultTable.map.put("statusCode", STATUS_ERROR_ACTIVITY_RESULT)  
        resultTable.map.put("resultCode", resultCode)  
        CommonUtil.Bv(resultTable, resultCallback)  
  
        // Unregisters the activity result listener of this request code  
        (KonyMain.getActContext() as KonyMain).registerActivityResultListener(requestCode, null)  
    }  
  
    private fun onMakeAvailableSuccess(result: Void?) {  
        val resultTable = LuaTable()  
        resultTable.map.put("statusCode", STATUS_SUCCESS)  
        CommonUtil.Bv(resultTable, resultCallback)  
  
        KonyApplication.yg().hmg(  
            0,  
            TAG,  
            "kony.gms.makeGooglePlayServicesAvailable api call successful"  
        )  
    }  
  
    private fun onMakeAvailableFailure(exception: Exception) {  
        val resultTable = LuaTable()  
        resultTable.map.put("statusCode", STATUS_FAILURE)  
        resultTable.map.put("statusMessage", exception.message)  
        CommonUtil.Bv(resultTable, resultCallback)  
  
        KonyApplication.yg().hmg(  
            0,  
            TAG,  
            "kony.gms.makeGooglePlayServicesAvailable api call failure"  
        )  
    }  
  
}

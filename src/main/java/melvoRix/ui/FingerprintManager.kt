/*
 * Runs one biometric authentication for the script at a time. authenticate3 checks the arguments,
 * builds the prompt text from the config table, stores the script callback in resultCallback, and
 * creates a BiometricPrompt with FingerprintAuthCallback inside the block given to KonyMain.Eo.
 * cancelAuthentication stops that prompt and drops it. getStatusForAuthenticationMode3 returns a
 * BiometricManager status only after StatusCodeMapper has converted it, and the missing-activity
 * case goes straight to the callback through sendErrorCallBackFor.
 */
package melvoRix.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Message
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.solvavo.android.KonyMain
import com.solvavo.vm.Function
import com.solvavo.vm.LuaError
import com.solvavo.vm.LuaTable

/**
 * The biometric manager FingerprintLibrary uses outside its fallback mode: one prompt at a time,
 * its outcome reported by FingerprintAuthCallback, system codes mapped by StatusCodeMapper.
 */
internal object FingerprintManager {
    /**
     * Used as the second argument of every LuaError thrown here.
     */
    private const val TAG = FingerprintConstants.PROVIDER_NAME

    /** The script callback of the running authentication */
    var resultCallback: Function? = null
    /**
     * Kept so cancelAuthentication can reach the prompt that authenticate3 started; each new
     * authentication replaces it.
     */
    private var biometricPrompt: BiometricPrompt? = null

    fun errorCodeMapper(errorCode: Int): Int = StatusCodeMapper.mapStatusCode(errorCode)

    /** Sends the status code and message to [callback] on the script's thread (message 1). */
    fun sendErrorCallBackFor(statusCode: Int, message: String?, callback: Function?) {
        if (callback == null) return
        // The status goes under key0 and the message under key1; a null message is stored as null.
        val statusArray = Bundle(2)
        statusArray.putSerializable("key0", Integer.valueOf(statusCode))
        statusArray.putSerializable("key1", message)
        val msg = Message.obtain()
        msg.what = 1
        msg.obj = callback
        msg.data = statusArray
        KonyMain.jv().sendMessage(msg)
    }

    fun getStatusForAuthenticationMode3(params: Array<Any?>?): Array<Any?> {
        if (params == null || params.isEmpty() || params[0] !is Double) {
            throw LuaError(0, TAG, "Invalid params for getStatusForAuthenticationMode()")
        }
        // The deprecated no-argument canAuthenticate() returns a BiometricManager status code,
        // which errorCodeMapper converts before it goes into the one-element result.
        @Suppress("DEPRECATION")
        val status = BiometricManager.from(KonyMain.getAppContext()).canAuthenticate()
        return arrayOf(errorCodeMapper(status))
    }

    fun authenticate3(params: Array<Any?>?) {
        // Expects at least three arguments: a Double, the callback Function and the config
        // LuaTable. Any other shape raises a LuaError before any prompt is built.
        if (params == null || params.size < 3 || params[0] !is Double || params[1] !is Function || params[2] !is LuaTable) {
            throw LuaError(0, TAG, "Invalid arguments for authenticate()")
        }
        val callback = params[1] as Function
        val config = params[2] as LuaTable
        // promptMessage is the only required key and becomes the title; a missing or non-string
        // value fails the call.
        val promptMessage = config.getTable("promptMessage") as? String ?: throw LuaError(0, TAG, "Invalid prompt Message")
        val builder = BiometricPrompt.PromptInfo.Builder().setTitle(promptMessage)
        (config.getTable("subTitle") as? String)?.let { builder.setSubtitle(it) }
        (config.getTable("description") as? String)?.let { builder.setDescription(it) }
        // A default label is set because PromptInfo build() rejects an empty negative button text
        // when device credentials are not allowed.
        builder.setNegativeButtonText(config.getTable("negativeButtonText") as? String ?: "Negative Button")
        // Without a FragmentActivity no prompt can be created, so the script gets STATUS_5022 and
        // resultCallback keeps its previous value.
        val activity = KonyMain.getActContext() as? FragmentActivity
        if (activity == null) {
            sendErrorCallBackFor(FingerprintConstants.STATUS_5022, null, callback)
            return
        }
        // Set before the prompt starts, replacing the callback of any earlier authentication.
        resultCallback = callback
        val promptInfo = builder.build()
        KonyMain.Eo {
            biometricPrompt = BiometricPrompt(activity, FingerprintAuthCallback)
            biometricPrompt?.authenticate(promptInfo)
        }
    }

    fun cancelAuthentication() {
        biometricPrompt?.cancelAuthentication()
        // Cleared so that a second cancel does nothing.
        biometricPrompt = null
    }

    /** The biometric kinds the device has hardware for. */
    fun getSupportedBiometrics(params: Array<Any?>?): LuaTable {
        val packageManager = KonyMain.getAppContext().packageManager
        val supported = LuaTable()
        // Types are added in the fixed order fingerprint, face, iris, and only for features the
        // device reports; with none, the table is empty.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) supported.add(FingerprintConstants.FINGERPRINT_TYPE)
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)) supported.add(FingerprintConstants.FACE_TYPE)
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS)) supported.add(FingerprintConstants.IRIS_TYPE)
        return supported
    }
}

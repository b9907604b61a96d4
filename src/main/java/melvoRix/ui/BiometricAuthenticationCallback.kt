package melvoRix.ui

import androidx.biometric.BiometricPrompt
import com.solvavo.android.KonyApplication
import com.solvavo.vm.LuaTable

/**
 * Biometric prompt callback of BiometricBridge: reports each outcome to the script's status
 * callback, error codes through its status code map, the kind of a successful authentication
 * through its result code map.
 */
internal object BiometricAuthenticationCallback : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        KonyApplication.yg().hmg(0, "KonyFingerPrintManager", " onAuthenticationError() $errorCode -- $errString")
        val statusCode = BiometricBridge.statusCodeMap[errorCode] ?: errorCode
        BiometricBridge.sendCallback(statusCode, errString.toString(), BiometricBridge.statusCallback, null)
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        BiometricBridge.sendCallback(5001, "Authentication Failed", BiometricBridge.statusCallback, null)
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        val resultTable = LuaTable()
        resultTable.setTable("authenticationType", BiometricBridge.resultCodeMap[result.authenticationType])
        BiometricBridge.sendCallback(5000, "Authentication Success", BiometricBridge.statusCallback, resultTable)
    }
}

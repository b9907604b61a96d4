package melvoRix.ui

import androidx.biometric.BiometricPrompt

import com.solvavo.android.KonyApplication

/***************************************************************************************
 *  Purpose :      Biometric prompt callback that forwards authentication results to FingerprintManager
 *  Functions :    [onAuthenticationError, onAuthenticationFailed, onAuthenticationSucceeded]
 *
 ***************************************************************************************/
internal object FingerprintAuthCallback : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        KonyApplication.yg().hmg(
            0,
            "KonyFingerPrintManager",
            " onAuthenticationError() $errorCode -- $errString"
        )
        // maps the system error code to the library's error code
        val errorStdCode = FingerprintManager.errorCodeMapper(errorCode)
        //using the error string returned by the system
        FingerprintManager.sendErrorCallBackFor(errorStdCode, errString.toString(), FingerprintManager.resultCallback)
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        FingerprintManager.sendErrorCallBackFor(5001, "Authentication Failed", FingerprintManager.resultCallback)
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        KonyApplication.yg().hmg(
            0,
            "KonyFingerPrintManager",
            " onAuthenticationSucceeded() "
        )
        FingerprintManager.sendErrorCallBackFor(5000, "Authentication Success", FingerprintManager.resultCallback)
    }

}

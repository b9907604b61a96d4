/*
 * Returns the APK content signers when several signers exist, otherwise the signing-certificate
 * history.
 */
package melvoRix.ui;

public class SignatureArrays {
    public static android.content.pm.Signature[] of(android.content.pm.SigningInfo value) {
        return value.hasMultipleSigners() ? value.getApkContentsSigners() : value.getSigningCertificateHistory();
    }
}

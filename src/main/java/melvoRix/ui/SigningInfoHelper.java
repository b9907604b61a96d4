/*
 * Reads signing data: the SigningInfo field of a package's info, and from a SigningInfo the
 * signers of the APK contents.
 */
package melvoRix.ui;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

public final class SigningInfoHelper {
    public static Signature[] apkSigners(SigningInfo signingInfo) {
        return signingInfo.getApkContentsSigners();
    }

    public static SigningInfo read(final PackageInfo info) {
        return info.signingInfo;
    }
}

package melvoRix.ui;

import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;

public final class SigningInfoHelper {
    public static SigningInfo getSigningInfo(final PackageInfo info) {
        return info.signingInfo;
    }
}

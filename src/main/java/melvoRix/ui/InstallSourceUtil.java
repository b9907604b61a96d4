/*
 * Static helper that returns the originating package name from an InstallSourceInfo.
 */
package melvoRix.ui;

import android.content.pm.InstallSourceInfo;

public final class InstallSourceUtil {
    public static String getOriginatingPackage(InstallSourceInfo info) {
        return info.getOriginatingPackageName();
    }
}

/*
 * Returns the installing package name from an InstallSourceInfo; a null info throws.
 */
package melvoRix.ui;

import android.content.pm.InstallSourceInfo;

public final class InstallerUtils {

    public static String getInstallingPackage(InstallSourceInfo info) {
        return info.getInstallingPackageName();
    }
}

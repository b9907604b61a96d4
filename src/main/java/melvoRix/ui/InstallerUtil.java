/*
 * Returns the package name that initiated an app's install, as recorded in an InstallSourceInfo.
 */
package melvoRix.ui;

import android.content.pm.InstallSourceInfo;

public final class InstallerUtil {
	public static String getInitiatingPackageName(InstallSourceInfo info) {
		return info.getInitiatingPackageName();
	}
}

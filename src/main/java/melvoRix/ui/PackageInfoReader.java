/*
 * Returns the package's full version code as a long, with its major part included.
 */
package melvoRix.ui;

import android.content.pm.PackageInfo;

public final class PackageInfoReader {
    public static long read(PackageInfo info) {
        return info.getLongVersionCode();
    }
}

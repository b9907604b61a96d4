/*
 * Reports legacy external-storage mode. Environment.isExternalStorageLegacy requires API level 29.
 */
package melvoRix.ui;

import android.os.Environment;

public final class StorageHelper {
    public static boolean isLegacyStorage() {
        return Environment.isExternalStorageLegacy();
    }
}

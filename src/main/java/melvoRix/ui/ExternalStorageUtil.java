/*
 * Reports, via Environment.isExternalStorageLegacy, whether the storage holding the given file
 * runs in legacy mode.
 */
package melvoRix.ui;

import android.os.Environment;

import java.io.File;

public final class ExternalStorageUtil {
    public static boolean isLegacyStorage(File toCheck) {
        return Environment.isExternalStorageLegacy(toCheck);
    }
}

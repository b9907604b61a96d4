/*
 * Asks Environment whether the storage device holding the given path is emulated.
 */
package melvoRix.ui;

import android.os.Environment;

import java.io.File;

public final class ExternalStorageEmulated {
   public static boolean isEmulated(File path) {
      return Environment.isExternalStorageEmulated(path);
   }
}

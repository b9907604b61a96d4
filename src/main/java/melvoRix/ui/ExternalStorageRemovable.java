/*
 * Asks Environment whether the storage device holding the given path is removable.
 */
package melvoRix.ui;

import android.os.Environment;

import java.io.File;

public final class ExternalStorageRemovable {
   public static boolean isRemovable(File path) {
      return Environment.isExternalStorageRemovable(path);
   }
}

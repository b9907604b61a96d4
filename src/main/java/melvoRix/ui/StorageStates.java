/*
 * Returns the external storage state for a path through Environment.getExternalStorageState(File).
 */
package melvoRix.ui;

import android.os.Environment;

import java.io.File;

public final class StorageStates {
	public static String getStorageState(File path) {
		return Environment.getExternalStorageState(path);
	}
}

/*
 * Declares one callback that takes a success flag, a file Uri, a folder path and an int.
 */
package melvoRix.ui;

import android.net.Uri;

public interface UriCallback {
	
	public void onUriResult(boolean result, Uri filePath, String folderPath, int from);

}

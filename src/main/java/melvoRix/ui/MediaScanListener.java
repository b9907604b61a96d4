/*
 * Logs the end of a media scanner pass through KonyApplication.yg().hmg at level 0 under the
 * MediaUtil tag, once with the scanned path and once with the resulting URI.
 */
package melvoRix.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.solvavo.android.KonyApplication;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
   @Override
   public void onScanCompleted(String path, Uri uri) {
      KonyApplication.yg().hmg(0, "MediaUtil", "ExternalStorage Scanned " + path + ":");
      KonyApplication.yg().hmg(0, "MediaUtil", "ExternalStorage -> uri=" + uri);
   }
}

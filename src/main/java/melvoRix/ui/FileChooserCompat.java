/*
 * Forwards to FileChooserParams.isCaptureEnabled for a WebView file chooser request.
 */
package melvoRix.ui;

import android.webkit.WebChromeClient;

public final class FileChooserCompat {
   public static boolean isCaptureEnabled(WebChromeClient.FileChooserParams params) {
      return params.isCaptureEnabled();
   }
}

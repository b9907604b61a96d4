/*
 * Returns the numeric error code carried by a WebView resource loading error.
 */
package melvoRix.ui;

import android.webkit.WebResourceError;

public final class WebResourceErrorHelper {
   public static int getErrorCode(WebResourceError error) {
      return error.getErrorCode();
   }
}

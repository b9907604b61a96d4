/*
 * Static wrapper that returns the HTTP status code of a WebView resource response.
 */
package melvoRix.ui;

import android.webkit.WebResourceResponse;

public final class WebResponseHelper {
   public static int getResponseStatusCode(WebResourceResponse response) {
      return response.getStatusCode();
   }
}

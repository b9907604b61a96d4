/*
 * Static wrapper that calls proceed on a WebView Safe Browsing response, passing on the report
 * flag.
 */
package melvoRix.ui;

import android.webkit.SafeBrowsingResponse;

public final class SafeBrowsingResponseHelper {

  public static void proceed(SafeBrowsingResponse response, boolean report) {
    response.proceed(report);
  }
}

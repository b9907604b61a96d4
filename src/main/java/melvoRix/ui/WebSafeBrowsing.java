/*
 * Turns Safe Browsing on or off in the given WebView settings.
 */
package melvoRix.ui;

import android.webkit.WebSettings;

public final class WebSafeBrowsing {
   public static void setSafeBrowsingEnabled(WebSettings settings, boolean enabled) {
      settings.setSafeBrowsingEnabled(enabled);
   }
}

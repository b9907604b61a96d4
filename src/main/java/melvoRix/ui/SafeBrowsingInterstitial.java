/*
 * Shows the Safe Browsing warning page for the response; the flag decides whether the user is
 * offered to report the URL.
 */
package melvoRix.ui;

import android.webkit.SafeBrowsingResponse;

public final class SafeBrowsingInterstitial {
   public static void showInterstitial(SafeBrowsingResponse response, boolean allowReporting) {
      response.showInterstitial(allowReporting);
   }
}

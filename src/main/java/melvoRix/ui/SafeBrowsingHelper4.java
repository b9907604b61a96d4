/*
 * Passes a Safe Browsing proceed decision on, with report choosing whether the hit is reported.
 */
package melvoRix.ui;

import android.webkit.SafeBrowsingResponse;

public final class SafeBrowsingHelper4 {
   public static void proceed(SafeBrowsingResponse safeBrowsingResponse, boolean report) {
      safeBrowsingResponse.proceed(report);
   }
}

/*
 * Static wrapper that passes the flag on to SafeBrowsingResponse.showInterstitial.
 */
package melvoRix.ui;

import android.webkit.SafeBrowsingResponse;

public final class SafeBrowsingHelper {
    public static void showInterstitial(SafeBrowsingResponse safeBrowsingResponse, boolean bl) {
        safeBrowsingResponse.showInterstitial(bl);
    }
}

/*
 * Forwards the flag unchanged to SafeBrowsingResponse.backToSafety, whose argument controls
 * reporting.
 */
package melvoRix.ui;

import android.webkit.SafeBrowsingResponse;

public final class SafeBrowsingHelper3 {
    public static void backToSafety(SafeBrowsingResponse response, boolean proceed) {
        response.backToSafety(proceed);
    }
}

/*
 * A static wrapper that tells a Safe Browsing response to go back to safety, optionally sending a
 * report.
 */
package melvoRix.ui;

import android.webkit.SafeBrowsingResponse;

public final class SafeBrowsingCompat {
    public static void backToSafety(android.webkit.SafeBrowsingResponse response,
                                    boolean report) {
        response.backToSafety(report);
    }
}

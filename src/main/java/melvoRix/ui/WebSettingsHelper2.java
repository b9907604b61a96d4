/*
 * Turns Safe Browsing on or off for the given WebView settings.
 */
package melvoRix.ui;

import android.webkit.WebSettings;

/**
 * Safe browsing API wrapper.
 */
public final class WebSettingsHelper2 {
    public static void setSafeBrowsing(WebSettings settings, boolean enabled) {
        settings.setSafeBrowsingEnabled(enabled);
    }
}

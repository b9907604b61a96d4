/*
 * Passes a mixed-content mode value to the given WebView settings.
 */
package melvoRix.ui;

import android.webkit.WebSettings;

public final class WebSettingsHelper5 {
    public static void setMixedContentMode(WebSettings settings, int mode) {
        settings.setMixedContentMode(mode);
    }
}

/*
 * Passes a mixed-content mode value straight to the given WebSettings.
 */
package melvoRix.ui;

import android.webkit.WebSettings;

public final class WebViewSettingsHelper {

    public static void setMixedContentMode(WebSettings webSettings, int nMode) {
        webSettings.setMixedContentMode(nMode);
    }
}

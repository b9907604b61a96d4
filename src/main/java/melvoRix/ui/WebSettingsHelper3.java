/*
 * Passes an integer mode unchanged to WebSettings.setMixedContentMode.
 */
package melvoRix.ui;

import android.webkit.WebSettings;

public final class WebSettingsHelper3 {

    public static void setMixedContentMode(WebSettings webSettings, int i) {
        webSettings.setMixedContentMode(i);
    }
}

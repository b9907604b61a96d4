/*
 * Static helper that sets whether a given WebView accepts third-party cookies through
 * CookieManager.
 */
package melvoRix.ui;

import android.webkit.CookieManager;
import android.webkit.WebView;

public final class WebViewCookies {
    public static void setThirdPartyCookiesAccepted(CookieManager cookieManager, WebView webView, boolean z) {
        cookieManager.setAcceptThirdPartyCookies(webView, z);
    }
}

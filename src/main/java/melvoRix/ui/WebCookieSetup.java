package melvoRix.ui;

import android.webkit.CookieManager;
import android.webkit.WebView;

/** Lets the web views keep cookies, third-party ones too for the given view. */
public final class WebCookieSetup {
    public static void apply(CookieManager manager, Object webView) {
        manager.setAcceptCookie(true);
        if (webView instanceof WebView) {
            manager.setAcceptThirdPartyCookies((WebView) webView, true);
        }
    }
}

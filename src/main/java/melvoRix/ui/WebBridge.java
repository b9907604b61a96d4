/*
 * Exposed to page JavaScript. A result for a callback id is handed to the pending callback stored
 * under that id in the web view's map, and the entry is then removed.
 */
package melvoRix.ui;

import android.webkit.JavascriptInterface;

import com.solvavo.api.ui.KonyCordovaWeb;

public class WebBridge {
    final KonyCordovaWeb cordovaWeb;

    public WebBridge(KonyCordovaWeb web) {
        this.cordovaWeb = web;
    }

    @JavascriptInterface
    public void setReturnValue(String callbackId, String result) {
        // "undefined" in any letter case is turned into null.
        if (result != null && result.equalsIgnoreCase("undefined")) {
            result = null;
        }

        this.cordovaWeb.yg.get(callbackId).onStringResult(result);

        this.cordovaWeb.yg.remove(callbackId);
    }
}

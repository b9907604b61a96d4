// Stand-in for Cordova's SystemWebViewEngine: ties a Cordova web view to its SystemWebView.
package org.apache.cordova.engine;

public class SystemWebViewEngine {
    protected final SystemWebView webView;

    public SystemWebViewEngine(SystemWebView webView) {
        this.webView = webView;
    }

}

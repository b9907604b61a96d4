/*
 * Loads data into a Cordova web view when run; the view is assigned directly to a WebView, so
 * KonyCordovaWeb is a WebView subclass. With a base URL, loadDataWithBaseURL lets relative links
 * resolve against it and passes a null history URL. Without one, loadData is used.
 */
package melvoRix.ui;

import android.webkit.WebView;

import com.solvavo.api.ui.KonyCordovaWeb;

public class WebViewLoader implements Runnable {
    final KonyCordovaWeb web;
    final String baseUrl, data, mimeType, encoding;

    public WebViewLoader(KonyCordovaWeb web, String url, String data, String mime, String enc){
        this.web = web;
        this.baseUrl = url;
        this.data = data;
        this.mimeType = mime;
        this.encoding = enc;
    }

    @Override
    public void run() {
        WebView view = web;
        if(baseUrl != null){
            view.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, null);
        } else {
            view.loadData(data, mimeType, encoding);
        }
    }
}

/*
 * A Runnable that loads a data string into a web view. With a base URL it uses loadDataWithBaseURL
 * with no history URL; otherwise it uses plain loadData with the given MIME type and encoding.
 */
package melvoRix.ui;

import android.webkit.WebView;

import com.solvavo.api.ui.KonyWeb;

public class WebDataLoader2 implements Runnable {
    final KonyWeb web;
    final String baseUrl, data, mimeType, encoding;

    public WebDataLoader2(KonyWeb kweb, String baseURL, String loadData, String mimetype,
                           String encoding) {
        super();
        web = kweb;
        baseUrl = baseURL;
        data = loadData;
        mimeType = mimetype;
        this.encoding = encoding;
    }

    @Override
    public void run() {
        // Assigning the web field straight to WebView compiles only because its type extends
        // WebView.
        WebView webView = web;
        if (baseUrl != null) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, null);
        } else {
            webView.loadData(data, mimeType, encoding);
        }
    }
}

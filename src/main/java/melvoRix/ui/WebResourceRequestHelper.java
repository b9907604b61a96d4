/*
 * Returns a WebView resource request's URL through one static pass-through call.
 */
package melvoRix.ui;

import android.net.Uri;
import android.webkit.WebResourceRequest;

public final class WebResourceRequestHelper {

    public static Uri getRequestUrl(WebResourceRequest request) {
        return request.getUrl();
    }
}

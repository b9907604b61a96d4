/*
 * Returns a WebResourceRequest's URL by calling its getUrl.
 */
package melvoRix.ui;

import android.net.Uri;
import android.webkit.WebResourceRequest;

public final class WebRequestHelper {
    public static Uri getUrl(WebResourceRequest request) {
        return request.getUrl();
    }
}

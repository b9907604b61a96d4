/*
 * Passes the context and callback straight to WebView.startSafeBrowsing, which reports through the
 * callback whether safe browsing started.
 */
package melvoRix.ui;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class SafeBrowsingHelper2 {
    public static void startSafeBrowsing(Context context, ValueCallback<Boolean> callback) {
        WebView.startSafeBrowsing(context, callback);
    }
}

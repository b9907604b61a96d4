/*
 * Turns each host into text with String.valueOf, so a null entry becomes "null". The list then
 * goes to the deprecated WebView.setSafeBrowsingWhitelist, whose callback reports success.
 */
package melvoRix.ui;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/** Sets the hosts that safe browsing lets through. */
public final class SafeBrowsingRegistry {
    @SuppressWarnings("deprecation")
    public static void register(List hosts, ValueCallback<Boolean> callback) {
        List<String> allowed = new ArrayList<>();
        for (Object host : hosts) {
            allowed.add(String.valueOf(host));
        }
        WebView.setSafeBrowsingWhitelist(allowed, callback);
    }
}

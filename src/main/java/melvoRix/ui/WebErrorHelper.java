/*
 * Returns a WebView resource error's description text unchanged; getDescription needs API level 23
 * or higher.
 */
package melvoRix.ui;

import android.webkit.WebResourceError;

public final class WebErrorHelper {
    public static CharSequence describe(WebResourceError error) {
        return error.getDescription();
    }
}

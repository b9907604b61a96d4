/*
 * Returns the mode of a WebView file chooser request from its parameters.
 */
package melvoRix.ui;

import android.webkit.WebChromeClient;

public final class FileChooserUtil {
    public static int getFileChooserMode(WebChromeClient.FileChooserParams params) {
        return params.getMode();
    }
}

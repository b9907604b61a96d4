/*
 * Returns the accept types from the chooser params of a web file-input request.
 */
package melvoRix.ui;

import android.webkit.WebChromeClient;

public final class WebChooserHelper {
    public static String[] getAcceptTypes(WebChromeClient.FileChooserParams params) {
        return params.getAcceptTypes();
    }
}

/*
 * Callback that receives the outcome of a URI choice together with its request code.
 */
package melvoRix.ui;

import android.net.Uri;

public interface UriCallback2 {
    void onUriChosen(boolean ok, Uri primaryUri, String formPath, int requestCode);
}

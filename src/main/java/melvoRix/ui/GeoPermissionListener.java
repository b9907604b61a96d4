/*
 * Answers a web page's geolocation permission request from a dialog. A checkbox sets whether the
 * answer is remembered, the positive button grants, any other button denies, and cancelling denies
 * without remembering. Each outcome passes the stored origin to the WebView callback.
 */
package melvoRix.ui;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.widget.CompoundButton;

class GeoPermissionListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private String origin;
    final KonyWebChromeClient chromeClient;
    private boolean allowRemember;
    private GeolocationPermissions.Callback callback;

    public GeoPermissionListener(KonyWebChromeClient paramKonyWebChromeClient, String paramString, GeolocationPermissions.Callback paramCallback) {
        this.chromeClient = paramKonyWebChromeClient;
        this.origin = paramString;
        this.callback = paramCallback;
        this.allowRemember = false;
    }

    public void onCancel(DialogInterface paramDialogInterface) {
        this.callback.invoke(this.origin, false, false);
    }

    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        this.allowRemember = paramBoolean;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // -1 is DialogInterface.BUTTON_POSITIVE; a denial still keeps the checkbox choice for
        // remembering.
        if (paramInt == -1) {
            this.callback.invoke(this.origin, true, this.allowRemember);
        } else {
            this.callback.invoke(this.origin, false, this.allowRemember);
        }
    }
}

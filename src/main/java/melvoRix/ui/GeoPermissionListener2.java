/*
 * Answers a geolocation permission prompt for one origin through the WebView callback. The
 * checkbox sets whether the answer is retained. The positive button grants and any other button
 * denies, each passing that retain flag, while cancelling denies without retaining.
 */
package melvoRix.ui;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.widget.CompoundButton;

class GeoPermissionListener2 implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener,
        CompoundButton.OnCheckedChangeListener {

    final BrowserChromeClient client;
    private boolean remember;
    private GeolocationPermissions.Callback callback;
    private String origin;


    public GeoPermissionListener2(BrowserChromeClient client, String origin, GeolocationPermissions.Callback callback) {
        this.client = client;
        // The flag starts false, so if the checkbox is never changed the answer is not retained.
        this.remember = false;
        this.origin = origin;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Cancelling ignores the checkbox and always passes false for retain.
        this.callback.invoke(this.origin, false, false);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.remember = z;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE; the negative, neutral or any other button denies
        // but still passes the checkbox's flag.
        if (i == -1) {
            this.callback.invoke(this.origin, true, this.remember);
        } else {
            this.callback.invoke(this.origin, false, this.remember);
        }
    }
}

// Stand-in for Cordova's CordovaInterfaceImpl: the activity a Cordova web view belongs to, which
// hands activity and permission results on. No Cordova plugin runs here, so none waits for a
// result: both answer that they handled nothing.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;
import org.json.JSONException;

public class CordovaInterfaceImpl implements CordovaInterface {
    protected final Activity activity;

    public CordovaInterfaceImpl(Activity activity) {
        this.activity = activity;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        return false;
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
    }
}

/*
 * Passes each activity result it receives straight to the static resolution handler of the
 * GooglePlayServiceManager given at construction, with the request code, result code and intent
 * unchanged.
 */
package melvoRix.ui;

import android.content.Intent;

import com.solvavo.ffi.ActivityResultListener;

public final class ActivityResultForwarder4 implements ActivityResultListener {
    public final GooglePlayServiceManager host;

    public ActivityResultForwarder4(GooglePlayServiceManager manager) {
        this.host = manager;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        GooglePlayServiceManager.callResolutionResult(this.host, requestCode, resultCode, data);
    }
}

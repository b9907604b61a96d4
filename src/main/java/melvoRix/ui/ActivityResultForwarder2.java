/*
 * Adapts the ActivityResultListener callback to GooglePlayServiceManager. Each activity result
 * goes to callErrorResult with the stored host, request code, result code and intent.
 */
package melvoRix.ui;

import android.content.Intent;

import com.solvavo.ffi.ActivityResultListener;

public final class ActivityResultForwarder2 implements ActivityResultListener {
    public final GooglePlayServiceManager host;

    public ActivityResultForwarder2(GooglePlayServiceManager host) {
        this.host = host;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        GooglePlayServiceManager.callErrorResult(this.host, requestCode, resultCode, data);
    }
}

/*
 * Adapts an ActivityResultHandler to the ActivityResultListener interface by passing each activity
 * result, together with the stored handler, to the static ActivityResultHandler.handleResult.
 */
package melvoRix.ui;

import android.content.Intent;

import com.solvavo.ffi.ActivityResultListener;

public final class ActivityResultForwarder3 implements ActivityResultListener {

    public final ActivityResultHandler handler;

    public ActivityResultForwarder3(ActivityResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultHandler.handleResult(this.handler, requestCode, resultCode, data);
    }
}

/*
 * Adapts the ActivityResultListener callback by passing each activity result, together with the
 * stored target object, to ActivityLauncher.onBrowseResult.
 */
package melvoRix.ui;

import android.content.Intent;

import com.solvavo.ffi.ActivityResultListener;

public final class ActivityResultForwarder5 implements ActivityResultListener {
    public final Object target;

    public ActivityResultForwarder5(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ActivityLauncher.onBrowseResult(this.target, requestCode, resultCode, intent);
    }
}

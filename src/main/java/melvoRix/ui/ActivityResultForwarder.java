/*
 * Passes every activity result it receives to ActivityResultRouter.onPickResult, along with the
 * target object fixed at construction.
 */
package melvoRix.ui;

import android.content.Intent;

import com.solvavo.ffi.ActivityResultListener;

public final class ActivityResultForwarder implements ActivityResultListener {

    public final Object target;

    public ActivityResultForwarder(Object target) {
        this.target = target;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultRouter.onPickResult(target, requestCode, resultCode, data);
    }
}

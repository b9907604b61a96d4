/*
 * Camera shutter callback that keeps a reference to its TouchController owner and does nothing
 * when the shutter fires.
 */
package melvoRix.ui;

import android.hardware.Camera;

class NoOpShutterCallback implements Camera.ShutterCallback {

    final TouchController owner;

    NoOpShutterCallback(TouchController owner) {
        this.owner = owner;
    }

    @Override
    public void onShutter() {
    }
}

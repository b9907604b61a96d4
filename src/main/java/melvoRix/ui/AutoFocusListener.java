package melvoRix.ui;

import android.hardware.Camera;

import com.solvavo.android.KonyApplication;

class AutoFocusListener implements Camera.AutoFocusCallback {

    final TouchController cameraController;

    AutoFocusListener(TouchController cameraController) {
        this.cameraController = cameraController;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        KonyApplication.yg().log(
                0,
                "KonyCamera",
                "onAutoFocus: Success = " + success);
        cameraController.onFocusDone();
    }
}

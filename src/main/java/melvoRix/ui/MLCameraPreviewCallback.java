package melvoRix.ui;

import android.graphics.ImageFormat;
import android.hardware.Camera;

/**
 * Hands each camera preview frame (NV21) to the image classifier while detection is on, then
 * gives the buffer back to the camera for the next frame.
 */
class MLCameraPreviewCallback implements Camera.PreviewCallback {
    final MLCameraView cameraView;

    MLCameraPreviewCallback(MLCameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        ImageClassifier classifier = MLCameraView.getImageClassifier(this.cameraView);
        Camera.Size size = this.cameraView.previewSize;
        if (MLCameraView.isDetecting(this.cameraView) && classifier != null && size != null) {
            classifier.runInferenceAsync(data, ImageFormat.NV21, size.width, size.height);
        }
        camera.addCallbackBuffer(data);
    }
}

package melvoRix.ui;

import android.hardware.Camera;

class PreviewFrameListener implements Camera.PreviewCallback{
    final MLCameraView owner;

    PreviewFrameListener(MLCameraView cameraView) {
        this.owner = cameraView;
    }

    @Override // android.hardware.Camera.PreviewCallback
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (MLCameraView.isDetecting(this.owner) && MLCameraView.getImageClassifier(this.owner) != null) {
            // 17 is ImageFormat.NV21
            MLCameraView.getImageClassifier(this.owner).runInferenceAsync(data, 17, this.owner.previewSize.width, this.owner.previewSize.height);
        }
        MLCameraView.getCamera(this.owner).addCallbackBuffer(data);
    }
}

package melvoRix.ui;

public class MLCameraPreviewCallback {
}

/*
 * A SurfaceView that runs the back-facing android.hardware.Camera preview and exposes its state to
 * helpers through static accessors. Surface callbacks drive the lifecycle: surfaceCreated opens
 * the camera or requests permission, surfaceChanged stores the size and configures the preview,
 * and surfaceDestroyed releases the camera. startPreviewWithParameters picks a preview size close
 * to the surface's aspect ratio, sets focus, orientation and NV21 format, and queues one callback
 * buffer before starting the preview. Failures while configuring send 3 to the failure listener
 * and release the camera.
 */
package melvoRix.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.util.List;

public class MLCameraView extends SurfaceView implements SurfaceHolder.Callback, CanvasComponent {
    private static String TAG = "KonyMLCamera";
    private PageListener failureListener;
    private SurfaceHolder holder;
    /**
     * Toggled by startDetection and stopDetection, and read by other classes through isDetecting.
     */
    private boolean detecting;
    private ImageClassifier imageClassifier;
    private Camera camera;
    private int cameraId;
    private boolean surfaceAvailable;
    /**
     * Last size reported by surfaceChanged; releaseCamera sets both values back to zero.
     */
    int surfaceWidth;
    int surfaceHeight;
    Camera.Size previewSize;
    /**
     * Tracks whether stopPreview is needed before reconfiguring or releasing the camera.
     */
    private boolean previewRunning;
    /**
     * Set when permission is available, so that surfaceChanged may reopen a camera that was
     * released.
     */
    private boolean openOnSurface;

    private Camera.PreviewCallback previewCallback;


    public MLCameraView(Context context) {
        super(context);
        this.detecting = false;
        this.cameraId = -1;
        this.surfaceAvailable = false;
        this.previewRunning = false;
        this.openOnSurface = false;
        previewCallback = new MLCameraPreviewCallback(this);

        this.initHolder();
    }

    static String getLogTag() {
        return TAG;
    }

    static PageListener getFailureListener(MLCameraView ml_camera) {
        return ml_camera.failureListener;
    }

    static ImageClassifier getImageClassifier(MLCameraView ml_camera) {
        return ml_camera.imageClassifier;
    }

    static boolean isDetecting(MLCameraView ml_camera) {
        return ml_camera.detecting;
    }

    static boolean isSurfaceAvailable(MLCameraView ml_camera) {
        return ml_camera.surfaceAvailable;
    }

    static SurfaceHolder getSurfaceHolder(MLCameraView ml_camera) {
        return ml_camera.holder;
    }

    /**
     * NV21 uses 12 bits per pixel, so 640x480 gives 640*480*12 = 3,686,400 bits = 460,800 bytes,
     * plus 1, which is 460,801; the product is computed as a long so large sizes cannot overflow
     * int.
     */
    private byte[] createPreviewBuffer(Camera.Size previewSize) {
        int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        long sizeInBits = (long) previewSize.height * previewSize.width * bitsPerPixel;
        int bufferSize = (int) Math.ceil(sizeInBits / 8.0) + 1;

        return new byte[bufferSize];
    }

    static Camera getCamera(MLCameraView ml_camera) {
        return ml_camera.camera;
    }

    static void setPendingOpen(MLCameraView ml_camera, boolean value) {
        ml_camera.openOnSurface = value;
    }


    private Camera.Size chooseOptimalPreviewSize(int width, int height) {
        List<Camera.Size> sizeList = camera.getParameters().getSupportedPreviewSizes();
        KonyApplication.yg().hmg(0,TAG,"Previewsize list");
        for (Camera.Size supportedSize : sizeList){
            KonyApplication.yg().hmg(0,TAG,supportedSize.width+""+supportedSize.height);
        }
        int displayWidth;
        int displayHeight;
        // If the camera's first listed size is wider than it is tall, the larger surface side
        // becomes displayWidth; otherwise the smaller side does, so both ratios use the same
        // orientation.
        if (sizeList.get(0).width > sizeList.get(0).height){
            displayWidth = width < height ? height : width;
            displayHeight = width < height ? width : height;
        }else{
            displayWidth = width > height ? height : width;
            displayHeight = width > height ? width : height;
        }
        double preferredRatio = displayWidth / (double) displayHeight;
        double ASPECT_TOLERANCE = 0.1;
        Camera.Size optimalSize = null;
        double minDifference = Double.MAX_VALUE;
        // First pass keeps sizes within 0.1 of the surface ratio and takes the closest height: for
        // a 1080x1920 surface the target is 1920x1080 (ratio 1.78), so 1920x1080 (height
        // difference 0) beats 1280x720 (difference 360).
        for (Camera.Size size : sizeList) {
            double currentRatio = (double) size.width / size.height;
            if (Math.abs(currentRatio - preferredRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            if (Math.abs(size.height - displayHeight) < minDifference) {
                optimalSize = size;
                minDifference = Math.abs(size.height - displayHeight);
            }
        }
        // Fallback pass ignores the ratio, skips sizes larger than the display in either
        // dimension, and takes the smallest Euclidean distance; the result stays null if every
        // size is too large.
        if (optimalSize == null) {
            KonyApplication.yg().hmg(0,TAG,"optimalSize = null");
            minDifference = Double.MAX_VALUE;
            for (Camera.Size size : sizeList) {
                if (size.width > displayWidth || size.height > displayHeight) {
                    continue;
                }
                double distance = Math.hypot(size.height - displayHeight, size.width - displayWidth);
                if (distance < minDifference) {
                    optimalSize = size;
                    minDifference = distance;
                }
            }
        }
        if (optimalSize != null){
            KonyApplication.yg().hmg(0,TAG,"selected PreviewSize = "+optimalSize.width+""+optimalSize.height);
        }
        return optimalSize;
    }

    /**
     * Returns the index of the first camera with the given facing, or -1 if none matches.
     */
    private static int findCameraId(int facing) {
        int n = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();

        for (int i = 0; i < n; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public String getComponentName() {
        return "KonyMLCamera";
    }

    /**
     * Returns -1 when there is no current activity; startPreviewWithParameters then leaves the
     * orientation unchanged.
     */
    public int getDisplayOrientation() {
        Activity currentActivity = KonyMain.getActContext();
        if (currentActivity == null) {
           return -1;
        }
        int result = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(this.cameraId, info);
        int rotation = currentActivity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case 0: {
                result = 0;
                break;
            }
            case 1: {
                result = 90;
                break;
            }
            case 2: {
                result = 180;
                break;
            }
            case 3: {
                result = 270;
                break;
            }
        }
        // A front camera (facing 1) is mirrored: with sensor orientation 270 and rotation 0,
        // (270+0)%360 = 270, then (360-270)%360 = 90.
        if (info.facing == 1) {
            result = (info.orientation + result) % 360;
            result = (360 - result) % 360;
        } else {
            // For a back camera with sensor orientation 90 and rotation 1 (90 degrees), the result
            // is (90-90+360)%360 = 0.
            result = (info.orientation - result + 360) % 360;
        }
        return result;
    }

    public void initHolder() {
        (this.holder = this.getHolder()).addCallback((SurfaceHolder.Callback)this);
        this.holder.setSizeFromLayout();
    }

    /**
     * When no camera is held, the call only zeroes the stored surface size, so it can be repeated.
     */
    public void releaseCamera() {
        KonyApplication.yg().hmg(0,TAG,"releaseCameraResource() called ");
        if (this.camera != null) {
            if (this.previewRunning) {
                this.camera.stopPreview();
                this.previewRunning = false;
            }
            // The preview callback is detached before release, so no further frames are delivered
            // to it.
            this.camera.setPreviewCallback((Camera.PreviewCallback)null);
            this.camera.release();
            this.camera = null;
        }
        this.surfaceHeight = this.surfaceWidth = 0;
    }

    public void startPreviewWithParameters() {
        KonyApplication.yg().hmg(0,TAG,"setCameraParametersAndStartPreview called");
        if (this.camera == null) {
            KonyApplication.yg().hmg(0,TAG,"mCamera is null");
            return;
        }
        try {
            Camera.Parameters params = this.camera.getParameters();
            // Relies on surfaceWidth and surfaceHeight having been set by surfaceChanged.
            this.previewSize = this.chooseOptimalPreviewSize(this.surfaceWidth, this.surfaceHeight);
            if (this.previewSize != null) {
                params.setPreviewSize(this.previewSize.width, this.previewSize.height);
            }
            List<String> supportedFocusModes = params.getSupportedFocusModes();
            if (supportedFocusModes != null && supportedFocusModes.contains("continuous-picture")) {
                params.setFocusMode("continuous-picture");
            }
            int displayOrientation = this.getDisplayOrientation();
            if (displayOrientation != -1) {
                this.camera.setDisplayOrientation(displayOrientation);
                params.setRotation(displayOrientation);
            }
            params.setPreviewFormat(ImageFormat.NV21);
            this.camera.setPreviewCallbackWithBuffer(this.previewCallback);
            // If no supported size matched, the buffer is sized from the camera's current preview
            // size, so it still fits the frames.
            if (this.previewSize == null) {
                this.previewSize = this.camera.getParameters().getPreviewSize();
            }
            // Only one buffer is queued here; with setPreviewCallbackWithBuffer the camera
            // delivers a frame only into a queued buffer.
            this.camera.addCallbackBuffer(this.createPreviewBuffer(this.previewSize));
            // The preview is stopped before setParameters, because the preview size cannot be
            // changed while the preview is running.
            if (this.previewRunning) {
                this.camera.stopPreview();
            }
            this.camera.setParameters(params);
            this.camera.startPreview();
            this.previewRunning = true;
        }
        catch (Exception e) {
            KonyApplication.yg().hmg(2,TAG,e.toString());
            if (this.failureListener != null) {
                this.failureListener.onPageChanged(3);
            }
            this.releaseCamera();
        }
    }


    public void stopDetection() {
        KonyApplication.yg().hmg(0,TAG,"stopDetection called");
        this.detecting = false;
    }

    public void setImageClassifier(ImageClassifier classifier) {
        KonyApplication.yg().hmg(0,TAG,"setKonyImageClassifier called");
        this.imageClassifier = classifier;
    }

    public void startDetection() {
        KonyApplication.yg().hmg(0,TAG,"startDetection called");
        this.detecting = true;
    }

    /**
     * Only releases the camera; reopening depends on later surface callbacks with openOnSurface
     * set.
     */
    public void handleOrientationChange() {
        KonyApplication.yg().hmg(0,TAG,"handleOrientationChange is called");
        this.releaseCamera();
    }


    public boolean openCamera() {
        KonyApplication.yg().hmg(0,TAG,"openCameraAndSetPreviewDisplay called");

        // Facing 0 selects the back camera; a device with no back camera makes this method return
        // false.
        this.cameraId = findCameraId(0);
        if (this.cameraId == -1) {
            return false;
        }

        this.camera = Camera.open(this.cameraId);
        if (this.camera != null) {
            try {
                this.camera.setPreviewDisplay(this.getHolder());
            } catch (Exception e) {
                KonyApplication.yg().hmg(0,TAG,"Exception:" + e.toString());
                // When a listener is set, a failure to attach the surface reports 3, releases the
                // camera and returns false.
                if (this.failureListener != null) {
                    this.failureListener.onPageChanged(3);
                    this.releaseCamera();
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        KonyApplication.yg().hmg(0,TAG,"surfaceChanged called : width = " + width + "height = " + height);

        // The size is stored before configuring, because chooseOptimalPreviewSize reads it.
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        if (this.camera == null && this.openOnSurface) {
            this.openCamera();
        }
        this.startPreviewWithParameters();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        KonyApplication.yg().hmg(0,TAG,"surfaceCreated called");
        this.surfaceAvailable = true;
        // Opens the camera at once when checkGroup(4) returns 50002; otherwise permission is
        // requested, and the result goes to a PermissionResultHandler built with this view.
        if (PermissionManager.checkGroup(4) == 50002) {
            this.openOnSurface = true;
            this.openCamera();
        } else {
            PermissionManager.requestGroup(4, new PermissionResultHandler(this));
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        KonyApplication.yg().hmg(0,TAG,"surfaceDestroyed called ");
        // openOnSurface stays set, so a later surfaceChanged can reopen the camera.
        this.surfaceAvailable = false;
        this.releaseCamera();
    }

    public void setFailureListener(PageListener listener) {
        KonyApplication.yg().hmg(0,TAG,"setOnMLCameraFailureListener called");
        this.failureListener = listener;
    }

    public void close() {
        this.releaseCamera();
    }

    void applyVisibility(int visibility) {
        this.setVisibility(visibility);
    }
}

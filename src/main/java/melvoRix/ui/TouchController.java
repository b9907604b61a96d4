package melvoRix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

/**
 * The camera preview the camera widgets build on: a surface inside a bordered container, the
 * open camera and its parameters, tap-to-focus and zoom, and the layout the subclass fills with
 * its controls.
 */
@SuppressWarnings("deprecation")
public abstract class TouchController extends SurfaceView implements SurfaceHolder.Callback {
    /** Told of the capture's state changes (6: an error reset the capture). */
    public interface StateListener {
        void onStateChanged(int state);
    }

    /** Told of the captured file, or of a failed capture. */
    public interface ResultListener {
        void onCaptureResult(boolean success, Uri uri);
    }

    /** The flash mode the camera had before the app changed it. */
    public static String defaultFlashMode;

    protected Surface previewSurface;
    protected Camera camera;
    protected Camera.Parameters cameraParams;
    protected int cameraId;
    protected int surfaceWidth;
    protected int surfaceHeight;
    protected boolean previewRunning;
    protected boolean laidOut;
    protected boolean controlsHidden;
    protected int displayRotation = -1;
    protected int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    protected int focusMode = 1;
    protected int previewMode = -1;
    protected int outputType;
    protected boolean zoomEnabled;
    protected boolean zoomSupported;
    protected int initialZoom;
    protected int minZoom;
    protected int maxZoom;
    protected float halfSize;
    protected float minSize;
    protected int circleSize;
    protected SkinStyle borderA;
    protected SkinStyle borderB;
    protected Drawable defaultDrawable;
    protected View overlayView;
    protected final FrameLayout container;
    protected final LinearLayout rootView;
    protected final LinearLayout.LayoutParams containerParams;
    protected final FrameLayout.LayoutParams viewParams;
    protected final ViewGroup.LayoutParams outerParams;
    protected StateListener stateListener;
    protected ResultListener resultListener;
    protected View.OnTouchListener touchListener;
    protected ScaleGestureDetector.OnScaleGestureListener zoomListener;

    GestureDetector primaryDetector;
    ScaleGestureDetector secondaryDetector;
    boolean secondaryDetectorEnabled;
    boolean ignoreTaps;
    /** True while an auto-focus runs; taps and clicks wait for it. */
    boolean busy;

    public TouchController(Context context) {
        super(context);
        this.container = new FrameLayout(context);
        this.rootView = new LinearLayout(context);
        this.containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.viewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.outerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getHolder().addCallback(this);
        this.primaryDetector = new GestureDetector(context, new TapGestureListener(this));
        setOnTouchListener(new TouchDispatcher(this));
        setOnClickListener(new GuardedClickListener(this));
    }

    public abstract void readVideoSettings(LuaTable controlTable);

    /** Lets the camera go while nothing is captured; the preview comes back with the surface. */
    public void pauseIfIdle() {
        releaseCamera();
    }

    public abstract void setButtonText(String text);

    public abstract void layoutContents();

    public abstract void applyCameraParameters();

    public void releaseResources() {
        releaseCamera();
        this.overlayView = null;
    }

    public abstract void onViewReady();

    public abstract void applyOrientation(int orientation);

    public abstract void applyFocusMode();

    public abstract void setControlsVisible(boolean visible);

    public abstract void resetSettings();

    /** Opens the camera on the new surface and shows its preview there. */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (this.camera == null) {
                this.camera = Camera.open(this.cameraId);
            }
            this.camera.setPreviewDisplay(holder);
            this.cameraParams = this.camera.getParameters();
            this.previewSurface = holder.getSurface();
        } catch (Exception e) {
            releaseCamera();
            if (this.stateListener != null) {
                this.stateListener.onStateChanged(6);
            }
        }
    }

    /** Takes the surface's new size and has the subclass set the camera up for it. */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        if (this.camera != null) {
            applyCameraParameters();
        }
    }

    /**
     * The size of sizes closest in height to height among those whose aspect ratio is within
     * 0.1 of ratio, or closest in height of all when none is; null when there are none.
     */
    protected Camera.Size chooseSize(java.util.List<Camera.Size> sizes, double ratio, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        int target = Math.min(width, height) > 0 ? Math.min(width, height) : height;
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (Math.abs((double) size.width / size.height - ratio) <= 0.1
                    && (best == null || Math.abs(size.height - target) < Math.abs(best.height - target))) {
                best = size;
            }
        }
        if (best != null) {
            return best;
        }
        for (Camera.Size size : sizes) {
            if (best == null || Math.abs(size.height - target) < Math.abs(best.height - target)) {
                best = size;
            }
        }
        return best;
    }

    /** Keeps the preview upright when the device turns. */
    public void onOrientationChanged(int orientation) {
        if (this.camera != null && this.previewRunning) {
            int displayOrientation = computeDisplayOrientation();
            if (displayOrientation != -1) {
                this.camera.setDisplayOrientation(displayOrientation);
            }
        }
    }

    /** The rotation that shows the camera image upright on the current display, or -1. */
    protected int computeDisplayOrientation() {
        Activity activity = KonyMain.getActContext();
        if (activity == null) {
            return -1;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(this.cameraId, info);
        this.displayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = this.displayRotation * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /** Stops the preview and lets the camera go. */
    protected void releaseCamera() {
        if (this.camera != null) {
            if (this.previewRunning) {
                this.camera.stopPreview();
                this.previewRunning = false;
            }
            this.camera.release();
            this.camera = null;
            this.cameraParams = null;
        }
    }

    /** Gives the activity its own orientation back. */
    protected void resetOrientation() {
        Activity activity = KonyMain.getActContext();
        if (activity != null && this.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    /** Sets the camera to the initial zoom level when it can zoom. */
    protected void applyZoom() {
        if (this.camera == null || this.cameraParams == null) {
            return;
        }
        this.zoomSupported = this.cameraParams.isZoomSupported();
        if (this.zoomSupported) {
            this.minZoom = 0;
            this.maxZoom = this.cameraParams.getMaxZoom();
            this.cameraParams.setZoom(Math.max(this.minZoom, Math.min(this.initialZoom, this.maxZoom)));
        }
    }

    /** Draws the border skin around the preview. */
    protected void applyBorder(SkinStyle border) {
        this.container.setBackgroundDrawable(border == null ? null : border.buildDrawable());
    }

    /** A tap on the preview focuses the camera. */
    void handleTap() {
        if (this.camera == null || this.busy) {
            return;
        }
        this.busy = true;
        try {
            this.camera.autoFocus(new AutoFocusListener(this));
        } catch (RuntimeException e) {
            this.busy = false;
        }
    }

    void onFocusDone() {
        this.busy = false;
    }

    /** A click on the preview once focusing is done: the subclass captures, if it can. */
    void release() {
    }
}

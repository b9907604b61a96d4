package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public abstract class DragOwner extends LuaWidget {
    public int pendingScale;
    public float scale;
    public int maxScale;
    public int minScale;
    public float viewWidth;
    public int viewHeight;
    public Object matrix;
    public int mode;
    public Object lastPoint;
    public Object startPoint;
    public Object imageSource;
    public int loadState;
    public static int activeTaskCount;
    public Object imageMatrix;

    public void runAction() {
    }

    public Object getImageSource() {
        return imageSource;
    }

    public static Object loadOptions(DragOwner arg0) {
        return null;
    }

    public static void setRawImage(DragOwner arg0, boolean arg1) {
    }

    public static void setImageBytes(DragOwner arg0, byte[] arg1) {
    }

    public static void setLoadedDrawable(DragOwner arg0, DensityBitmapDrawable arg1) {
    }

    public static void setLoadedDrawable(DragOwner arg0, Object arg1) {
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int arg0) {
        loadState = arg0;
    }

    public void applyLoadedImage() {
    }

    public static Object pendingTasks() {
        return null;
    }

    public static int getActiveTaskCount() {
        return activeTaskCount;
    }

    public void refresh() {
    }

    public static void onScaleChanged(DragOwner arg0, float arg1, float arg2, float arg3) {
    }

    public void updateMatrix() {
    }

    public static Object getDragSource(DragOwner arg0) {
        return null;
    }

    public static Object gestureDetector(DragOwner arg0) {
        return null;
    }

    public static void onTranslated(DragOwner arg0, float arg1, float arg2) {
    }

    public void fixTranslation() {
    }

    // A drag moves the image along an axis only while the scaled content is larger than the view there.
    public float fixDragDelta(float delta, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return 0;
        }
        return delta;
    }

    public void setImageMatrix(Object matrix) {
        imageMatrix = matrix;
    }

    public Object getImageMatrix() {
        return imageMatrix;
    }

    public static Object hostView(DragOwner arg0) {
        return null;
    }

    public void invalidate() {
    }

    public static Object getTargetWidth(DragOwner arg0) {
        return null;
    }

    public static Object getTargetHeight(DragOwner arg0) {
        return null;
    }

    public static Object getImage(DragOwner arg0) {
        return null;
    }

    public static void setDrawable(DragOwner arg0, DensityBitmapDrawable arg1) {
    }

    public static void refresh(DragOwner arg0) {
    }
}

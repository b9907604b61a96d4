package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

/**
 * Abstract gesture widget that adds a component reference and a touch-intercept slot. Its
 * property, state and coordinate-conversion methods here either do nothing or return null, and the
 * static restoreProperty has an empty body.
 */
public abstract class AppWidget extends GestureWidget {
    public static Object ON_CLICK;
    public Object componentReference;
    public Object interceptTouch;

    public Object releaseResources() {
        return null;
    }

    public void releaseFinger(Object arg0) {
    }

    public void setProperty(Object arg0, Object arg1) {
    }

    public void resetState() {
    }

    public void refreshLayout() {
    }


    /**
     * Both conversion methods return null here, so callers get no converted point from this class.
     */
    public Object convertPointFromWidget(Object arg0, Object arg1) {
        return null;
    }

    public Object convertPointToWidget(Object arg0, Object arg1) {
        return null;
    }

    public void syncState() {
    }


    public void flushState() {
    }

    public static void restoreProperty(AppWidget arg0, Object arg1, int arg2) {
    }
}

/*
 * Subclasses supply the animator and the start and cancel logic; the base only turns a script
 * callback into a call with this animation and the elapsed time. fireEvent screens out Java null
 * and the script nil before fireCallback, which skips any value that is not a Function and logs a
 * failing callback instead of rethrowing, so an error in the script does not reach the animation's
 * caller.
 */
package melvoRix.ui;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

import java.util.TreeMap;

// What the widget animations share: the animated widget and view, the timing read from the
// animation's options, the script callbacks and the handler they are posted on.
public abstract class AnimationBase {
    protected LuaWidget widget;
    protected View view;
    public Handler handler;

    /**
     * Keyframe sets under an int key; each TreeMap orders its frames by their float key, lowest
     * first, and holds dimension values under an int key.
     */
    protected SparseArray<TreeMap<Float, SparseArray<DimensionValue>>> keyframes;
    public int duration;
    protected int delay;
    protected int direction;
    protected int fillMode;
    protected int iterationCount;
    public int repeatCount;
    protected int animationType;
    protected int parentWidth;
    protected int parentHeight;
    protected int viewWidth;
    protected int viewHeight;
    public long startTime;

    protected Object startEvents;
    protected Object endEvents;
    protected Object iterationEvents;
    public Object onStartCallback;
    public Object onEndCallback;
    public Object onRepeatCallback;
    public WidgetAnimationCallback animationListener;

    public void setAnimator(Object animator) {
    }

    public Object getAnimator() {
        return null;
    }

    /**
     * Returns whatever getAnimator gives, so a subclass overriding getAnimator changes both.
     */
    public Object getAnimatorObject() {
        return getAnimator();
    }

    public boolean isRunning() {
        return false;
    }

    public void cancelAnimation(boolean skipToEnd) {
    }

    public void startAnimation(SparseArray<TreeMap<Float, SparseArray<DimensionValue>>> keyframeSets, boolean startNow,
            Object options, Object events) {
    }

    public void startAnimations(SparseArray<TreeMap<Float, SparseArray<DimensionValue>>> keyframeSets, boolean initial,
            Object options, Object events) {
    }

    // Calls a script callback with this animation and the elapsed time in milliseconds.
    public void fireCallback(Object callback, long elapsed) {
        if (callback instanceof Function) {
            // The elapsed milliseconds go to the script as a double, so 250 ms arrives as 250.0.
            try {
                ((Function) callback).execute(new Object[]{this, (double) elapsed});
            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text null instead of
                // failing inside the handler.
                KonyApplication.yg().log(2, "AnimationBase", String.valueOf(e.getMessage()));
            }
        }
    }

    protected void fireEvent(Object callback, long elapsed) {
        // LuaNil.nil is the script's nil, a separate object from Java null, so both are checked.
        if (callback != null && callback != LuaNil.nil) {
            fireCallback(callback, elapsed);
        }
    }
}

/*
 * Drives a LuaWidget's container weight between two integer values as an Animation: on every frame
 * it writes the interpolated weight into the widget's table and then asks the widget to apply it.
 * As an AnimationHost, applyInterpolator stores the forward interpolator and picks a counterpart
 * for reverse playback, and the delay accessors read and write the animation's start offset.
 */
package melvoRix.ui;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.solvavo.api.ui.LuaWidget;

/** Animates a widget's container weight from one value to another. */
public class WeightAnimation extends Animation implements AnimationHost {
    private final LuaWidget widget;
    private final int startWeight;
    private final int endWeight;
    private Interpolator reverseInterpolator;
    private Interpolator sourceInterpolator;

    public WeightAnimation(LuaWidget widget, int startWeight, int endWeight) {
        this.widget = widget;
        this.startWeight = startWeight;
        this.endWeight = endWeight;
    }

    @Override
    public void applyInterpolator(Interpolator in) {
        this.sourceInterpolator = in;
        // Pairs each interpolator with a counterpart: linear with inverting, accelerate with
        // decelerate and back, inverting with linear, and accelerate-decelerate with cosine. Any
        // other type, or null, gets an inverting one. Until this runs, getReverseInterpolator
        // returns null.
        this.reverseInterpolator = in instanceof LinearInterpolator ? new InvertingInterpolator() : (in instanceof AccelerateInterpolator ? new DecelerateInterpolator() : (in instanceof DecelerateInterpolator ? new AccelerateInterpolator() : (in instanceof InvertingInterpolator ? new LinearInterpolator() : (in instanceof AccelerateDecelerateInterpolator ? new CosineInterpolator() : new InvertingInterpolator()))));
    }

    @Override
    public Animation getAnimation() {
        return this;
    }

    @Override
    public Interpolator getReverseInterpolator() {
        return this.reverseInterpolator;
    }

    @Override
    public void setDelay(long delay) {
        this.setStartOffset(delay);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Worked example: start 10, end 30 and time 0.25 give 10 + 20 × 0.25 = 15.0.
        double weight = this.startWeight + (this.endWeight - this.startWeight) * interpolatedTime;
        this.widget.setTable(LuaWidget.ATTR_WIDGET_CONTAINER_WEIGHT, weight);
        this.widget.setWeight();
    }

    @Override
    public Interpolator getAccelerator() {
        return this.sourceInterpolator;
    }

    @Override
    public long getDelay() {
        return this.getStartOffset();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}

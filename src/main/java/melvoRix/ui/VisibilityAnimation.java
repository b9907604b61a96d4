/*
 * An Animation that draws nothing and only changes a widget's visibility: applyTransformation sets
 * the stored visibility once the interpolated time reaches exactly 1, after any start offset.
 * setDelay and getDelay map onto the start offset. applyInterpolator keeps the given interpolator
 * for getAccelerator and pairs it with the one getReverseInterpolator returns. Accelerate and
 * decelerate swap, linear and InvertingInterpolator swap, accelerate-decelerate maps to
 * CosineInterpolator, and any other type maps to InvertingInterpolator.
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

public class VisibilityAnimation extends Animation implements AnimationHost {

    private LuaWidget widget;
    private int visibility;
    private Interpolator interpolator;
    private Interpolator mappedInterpolator;

    public VisibilityAnimation( final LuaWidget widget, final int visibility) {
        super();
        this.widget = widget;
        this.visibility = visibility;
    }

    @Override
    public void applyInterpolator(final Interpolator i) {
        this.interpolator = i;
        if (i instanceof LinearInterpolator) {
            this.mappedInterpolator = new InvertingInterpolator();
        } else if (i instanceof AccelerateInterpolator) {
            this.mappedInterpolator = new DecelerateInterpolator();
        } else if (i instanceof DecelerateInterpolator) {
            this.mappedInterpolator = new AccelerateInterpolator();
        } else if (i instanceof InvertingInterpolator) {
            this.mappedInterpolator = new LinearInterpolator();
        } else if (i instanceof AccelerateDecelerateInterpolator) {
            this.mappedInterpolator = new CosineInterpolator();
        } else {
            this.mappedInterpolator = new InvertingInterpolator();
        }
    }

    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation t) {
        // Earlier frames do nothing, so the visibility changes in one step at the end instead of
        // gradually.
        if (interpolatedTime == 1) {
            this.widget.setVisible(this.visibility);
        }
    }

    @Override
    public void setDelay(final long duration) {
        this.setStartOffset(duration);
    }

    @Override
    public long getDelay() {
        return this.getStartOffset();
    }

    @Override
    public Interpolator getReverseInterpolator() {
        return this.mappedInterpolator;
    }

    @Override
    public Interpolator getAccelerator() {
        return this.interpolator;
    }

    @Override
    public Animation getAnimation() {
        return this;
    }
}

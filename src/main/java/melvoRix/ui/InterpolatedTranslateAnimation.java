/*
 * Translation animation that stores the interpolator it is given together with a mirrored one,
 * exposing the pair through AnimationHost's getAccelerator and getReverseInterpolator. Delay is
 * mapped onto the animation's start offset, and getAnimation returns the object itself.
 */
package melvoRix.ui;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

public class InterpolatedTranslateAnimation extends TranslateAnimation implements AnimationHost {
    private Interpolator interpolator;
    private Interpolator compatInterpolator;

    public InterpolatedTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        super(fromXDelta, toXDelta, fromYDelta, toYDelta);
    }

    @Override
    public void applyInterpolator(Interpolator interpolator) {
        // The given interpolator is stored unchanged; only the counterpart that is kept next to it
        // depends on its type.
        this.interpolator = interpolator;
        // Pick the counterpart interpolator for the given one.
        if (interpolator instanceof LinearInterpolator) {
            this.compatInterpolator = new InvertingInterpolator();
        } else if (interpolator instanceof AccelerateInterpolator) {
            this.compatInterpolator = new DecelerateInterpolator();
        } else if (interpolator instanceof DecelerateInterpolator) {
            this.compatInterpolator = new AccelerateInterpolator();
        } else if (interpolator instanceof InvertingInterpolator) {
            this.compatInterpolator = new LinearInterpolator();
        } else if (interpolator instanceof AccelerateDecelerateInterpolator) {
            this.compatInterpolator = new DecelerateAccelerateInterpolator();
        } else {
            // Any other interpolator, including null, falls back to InvertingInterpolator, the
            // same as linear.
            this.compatInterpolator = new InvertingInterpolator();
        }

    }

    @Override
    public Animation getAnimation() {
        return this;
    }

    @Override
    public Interpolator getReverseInterpolator() {
        // Null until applyInterpolator has been called.
        return this.compatInterpolator;
    }

    @Override
    public void setDelay(long offset) {
        // The delay is stored as the start offset, so getDelay reads back the same value.
        this.setStartOffset(offset);
    }

    @Override
    public Interpolator getAccelerator() {
        return this.interpolator;
    }

    @Override
    public long getDelay() {
        return this.getStartOffset();
    }
}

/*
 * A ScaleAnimation that also acts as an AnimationHost. It stores the interpolator it is given,
 * derives a paired reverse interpolator from it, and maps the delay onto the start offset.
 * getAnimation returns the object itself so callers can run it directly.
 */
package melvoRix.ui;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

public class InterpolatedScaleAnimation extends ScaleAnimation implements AnimationHost {
    private Interpolator mappedInterpolator;
    private Interpolator interpolator;

    public InterpolatedScaleAnimation(float fromX, float toX, float fromY, float toY, float pivotX, float pivotY) {
        super(fromX, toX, fromY, toY, pivotX, pivotY);
    }

    @Override
    public void applyInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (interpolator instanceof LinearInterpolator) {
            this.mappedInterpolator = new InvertingInterpolator();
        } else if (interpolator instanceof AccelerateInterpolator) {
            this.mappedInterpolator = new DecelerateInterpolator();
        } else if (interpolator instanceof DecelerateInterpolator) {
            this.mappedInterpolator = new AccelerateInterpolator();
        } else if (interpolator instanceof InvertingInterpolator) {
            this.mappedInterpolator = new LinearInterpolator();
        } else if (interpolator instanceof AccelerateDecelerateInterpolator) {
            this.mappedInterpolator = new CosineInterpolator();
        } else {
            this.mappedInterpolator = new InvertingInterpolator();
        }
    }

    @Override
    public Animation getAnimation() {
        return this;
    }

    @Override
    public Interpolator getReverseInterpolator() {
        return this.mappedInterpolator;
    }

    @Override
    public void setDelay(long delay) {
        this.setStartOffset(delay);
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

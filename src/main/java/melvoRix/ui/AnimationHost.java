package melvoRix.ui;

import android.view.animation.Animation;
import android.view.animation.Interpolator;

public interface AnimationHost {
    void setInterpolator(Interpolator interpolator);

    Animation getAnimation();

    Interpolator getInterpolator();

    void setDuration(long duration);

    Interpolator getAccelerator();

    long getDuration();

    /** Keeps the interpolator and picks the one that plays the animation backwards. */
    void applyInterpolator(Interpolator interpolator);

    Interpolator getReverseInterpolator();

    /** The start offset, in milliseconds. */
    void setDelay(long delay);

    long getDelay();
}

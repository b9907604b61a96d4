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
}

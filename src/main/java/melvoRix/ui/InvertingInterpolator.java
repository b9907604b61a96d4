package melvoRix.ui;

import android.view.animation.Interpolator;

// animation helper: returns |f(input) - 1|, f being the wrapped interpolator or identity
public class InvertingInterpolator implements Interpolator {
    private Interpolator timeInterpolator;

    public InvertingInterpolator() {
    }

    public InvertingInterpolator(Interpolator timeInterpolator) {
        this.timeInterpolator = timeInterpolator;
    }

    @Override
    public float getInterpolation(float input) {
        return Math.abs((timeInterpolator != null ? timeInterpolator.getInterpolation(input) : input) - 1f);
    }
}

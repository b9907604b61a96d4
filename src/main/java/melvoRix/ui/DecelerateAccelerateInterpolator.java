package melvoRix.ui;

import android.view.animation.Interpolator;

// Counterpart of AccelerateDecelerateInterpolator: its inverse curve, fast at both ends and slow in
// the middle.
public class DecelerateAccelerateInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (Math.acos(1.0 - 2.0 * input) / Math.PI);
    }
}

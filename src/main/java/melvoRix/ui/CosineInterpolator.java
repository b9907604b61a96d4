package melvoRix.ui;

import android.view.animation.Interpolator;

public class CosineInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return Math.abs((float)(Math.cos((double)(input + 1.0F) * Math.PI) / 2.0D) + 0.5F - 1.0F);
    }
}

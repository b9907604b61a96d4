package melvoRix.ui;

import android.graphics.drawable.AnimatedVectorDrawable;

public final class AnimatedVectorCast {
    public static AnimatedVectorDrawable cast(Object object) {
        return (AnimatedVectorDrawable)object;
    }
}

/*
 * Wraps the registration of an animation callback on an AnimatedVectorDrawable in a static helper
 * that passes both arguments straight through.
 */
package melvoRix.ui;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;

public final class AnimatedVectorCompat {

    public static void registerAnimationCallback(
            AnimatedVectorDrawable vectorDrawable,
            Animatable2.AnimationCallback callback) {

        vectorDrawable.registerAnimationCallback(callback);
    }

}

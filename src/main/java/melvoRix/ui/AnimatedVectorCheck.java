/*
 * Reports whether any object is an AnimatedVectorDrawable; null gives false.
 */
package melvoRix.ui;

import android.graphics.drawable.AnimatedVectorDrawable;

public final class AnimatedVectorCheck {
    public static boolean isAnimatedVector(Object obj) {
        return obj instanceof AnimatedVectorDrawable;
    }
}

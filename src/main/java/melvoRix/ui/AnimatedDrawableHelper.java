/*
 * Starts an AnimatedVectorDrawable by forwarding to its start method.
 */
package melvoRix.ui;

import android.graphics.drawable.AnimatedVectorDrawable;

public final class AnimatedDrawableHelper {
    public static void start(AnimatedVectorDrawable drawable) {
        drawable.start();
    }
}

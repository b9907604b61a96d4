/*
 * Thin static pass-through that registers an exit-animation listener on a platform SplashScreen.
 */
package melvoRix.ui;

import android.window.SplashScreen;

public final class SplashExitAnimator2 {
    public static void setExitAnimationListener(SplashScreen screen, SplashScreen.OnExitAnimationListener listener) {
        screen.setOnExitAnimationListener(listener);
    }
}

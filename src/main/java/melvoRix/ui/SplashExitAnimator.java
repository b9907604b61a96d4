/*
 * Handles the system splash screen's exit by showing the app's splash drawable as the background
 * of the splash view's root. It starts that drawable as an animated vector drawable and registers
 * a SplashAnimationCallback, which receives this animator and the splash view.
 */
package melvoRix.ui;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.window.SplashScreen;
import android.window.SplashScreenView;

import com.solvavo.android.KonyMain;

public class SplashExitAnimator implements SplashScreen.OnExitAnimationListener {
    final KonyMain activity;
    final Drawable splashDrawable;

    public SplashExitAnimator(KonyMain activity, Drawable splashDrawable) {
        this.activity = activity;
        this.splashDrawable = splashDrawable;
    }

    @Override
    public void onSplashScreenExit(SplashScreenView view) {
        AnimatedVectorDrawable drawable = AnimatedVectorCast.cast(this.splashDrawable);
        // The background is set before the animation starts, so the drawable that is started is
        // the one already on screen.
        SplashViewHelper.getRootView(view).setBackground(this.splashDrawable);
        AnimatedDrawableHelper.start(drawable);
        AnimatedVectorCompat.registerAnimationCallback(drawable, new SplashAnimationCallback(this, view));
    }
}

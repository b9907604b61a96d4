/*
 * Listens for the end of a drawable's animation and then removes the splash view it was built with
 * through SplashScreenRemover. onAnimationEnd reads only the splash view, not the owner.
 */
package melvoRix.ui;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;
import android.window.SplashScreenView;

class SplashAnimationCallback extends Animatable2.AnimationCallback {

  final SplashExitAnimator owner;
  final SplashScreenView splashView;

  SplashAnimationCallback(
      SplashExitAnimator owner,
      SplashScreenView splashView) {
    this.owner = owner;
    this.splashView = splashView;
  }

  @Override
  public void onAnimationEnd(Drawable drawable) {
    // Drop the splash view once finished
    SplashScreenRemover.removeSplashScreen(splashView);
  }
}

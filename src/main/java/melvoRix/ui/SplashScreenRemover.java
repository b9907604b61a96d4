/*
 * Removes a SplashScreenView from its window by calling remove().
 */
package melvoRix.ui;

import android.window.SplashScreenView;

public final class SplashScreenRemover {
   public static void removeSplashScreen(SplashScreenView view) {
      view.remove();
   }
}

/*
 * Static pass-through that returns the SplashScreen of the given KonyMain.
 */
package melvoRix.ui;

import android.window.SplashScreen;

import com.solvavo.android.KonyMain;

public final class SplashScreenHelper {
    public static SplashScreen getSplashScreen(KonyMain konyMain) {
        return konyMain.getSplashScreen();
    }
}

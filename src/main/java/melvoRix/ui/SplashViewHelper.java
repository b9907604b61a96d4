/*
 * Returns view.getRootView(), the topmost view of the hierarchy holding view.
 */
package melvoRix.ui;

import android.view.View;

public final class SplashViewHelper {
    public static View getRootView(View view) {
        return view.getRootView();
    }
}

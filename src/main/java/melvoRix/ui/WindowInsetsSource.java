package melvoRix.ui;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsSource {
    /** The insets the window last gave the view's hierarchy. */
    public static WindowInsets buildInsets(View view) {
        return view.getRootWindowInsets();
    }
}

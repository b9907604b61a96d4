package melvoRix.ui;

import android.view.View;
import android.view.WindowInsets;

/** Insets listener set on the decor view: lets the view apply the insets as it would without one. */
public class DecorInsetsListener implements View.OnApplyWindowInsetsListener {
    public DecorInsetsListener() {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return view.onApplyWindowInsets(insets);
    }
}

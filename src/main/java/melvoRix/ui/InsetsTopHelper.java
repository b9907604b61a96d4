package melvoRix.ui;

import android.graphics.Insets;

public final class InsetsTopHelper {
    public static int getTop(Insets insets) {
        return insets.top;
    }
}

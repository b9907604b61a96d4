package melvoRix.ui;

import android.view.WindowInsets;

public final class InsetsBuilderHelper {
    public static WindowInsets build(WindowInsets.Builder builder) {
        return builder.build();
    }
}

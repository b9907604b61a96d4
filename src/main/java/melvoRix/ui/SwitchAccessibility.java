package melvoRix.ui;

import android.view.View;

public final class SwitchAccessibility {
    /** Has accessibility services read the switch (and its on and off texts) or skip it. */
    public static void apply(View view, boolean important) {
        view.setImportantForAccessibility(important ? View.IMPORTANT_FOR_ACCESSIBILITY_YES
                : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}

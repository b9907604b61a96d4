/*
 * Applies a text appearance style resource to a TextView through the one-argument
 * setTextAppearance.
 */
package melvoRix.ui;

import android.widget.TextView;

public final class TextViewHelper {
    public static void setTextAppearance(TextView view, int resId) {
        view.setTextAppearance(resId);
    }
}

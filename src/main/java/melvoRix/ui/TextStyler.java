/*
 * Applies a text appearance resource; this one-argument call needs API 23.
 */
package melvoRix.ui;

import android.widget.TextView;

public final class TextStyler {
    public static void setTextAppearance(TextView textView, int nTextAppearance) {
        textView.setTextAppearance(nTextAppearance);
    }
}

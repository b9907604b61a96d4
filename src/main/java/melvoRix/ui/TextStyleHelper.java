package melvoRix.ui;

import android.widget.TextView;

public final class TextStyleHelper {
    /** Gives the view its current typeface in the given style (bold, italic …). */
    public static void setTextStyle(TextView view, int style) {
        view.setTypeface(view.getTypeface(), style);
    }
}

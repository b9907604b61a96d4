/*
 * Static helper that sets a view's elevation to a given z value.
 */
package melvoRix.ui;

import android.view.View;

public final class ViewUtils2 {
    public static void setElevation(View v, float z) {
        v.setElevation(z);
    }
}

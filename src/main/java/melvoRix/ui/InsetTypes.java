/*
 * Returns the navigation-bar inset type mask. WindowInsets.Type requires API level 30.
 */
package melvoRix.ui;

import android.view.WindowInsets;

public final class InsetTypes {
    public static int navigationBarsType() {
        return WindowInsets.Type.navigationBars();
    }
}

/*
 * Sets a RippleDrawable's padding mode, which controls how the paddings of its layers are
 * combined.
 */
package melvoRix.ui;

import android.graphics.drawable.RippleDrawable;

public final class RippleHelper {

    public static void setPaddingMode(RippleDrawable rippleDrawable, int paddingMode) {
        rippleDrawable.setPaddingMode(paddingMode);
    }

}

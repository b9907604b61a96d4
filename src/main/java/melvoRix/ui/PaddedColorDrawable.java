/*
 * ColorDrawable whose reported padding can be replaced with a caller-supplied Rect.
 */
package melvoRix.ui;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

class PaddedColorDrawable extends ColorDrawable {
    private Rect padding;
    final RippleDrawableBuilder owner;

    public PaddedColorDrawable(RippleDrawableBuilder owner, int color) {
        super(color);
        this.owner = owner;
    }

    @Override
    public boolean getPadding(Rect outPadding) {
        // With a Rect set, getPadding copies it and returns true; otherwise ColorDrawable's
        // default applies. setPaddingRect keeps the reference, so later edits to that Rect show up
        // here.
        if (padding != null) {
            outPadding.set(padding);
            return true;
        } else {
            return super.getPadding(outPadding);
        }
    }

    public void setPaddingRect(Rect padding) {
        this.padding = padding;
    }
}

/*
 * Holds a text shadow's offsets, color and radius, and applies them to a TextView only when at
 * least one offset is non-zero.
 */
package melvoRix.ui;

import android.widget.TextView;

public class TextShadow
{
    final ActionHandler owner;
    private float shadowRadius;
    private int shadowDy;
    private int shadowDx;
    private int shadowColor;
    
    public TextShadow(final ActionHandler owner, final int shadowDx, final int shadowDy, final int shadowColor, final int n) {
        this.owner = owner;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.shadowColor = shadowColor;
        // A radius of 0 becomes 0.001f, because TextView.setShadowLayer removes the shadow layer
        // when the radius is 0.
        this.shadowRadius = ((n == 0) ? 0.001f : n);
    }

    public void applyShadow(final TextView textView) {
        // With both offsets at 0, the TextView is left unchanged, so any shadow it already has
        // stays.
        if (this.shadowDx != 0 || this.shadowDy != 0) {
            textView.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
        }
    }
}

package melvoRix.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

/** The layers of a seek bar's track, their shapes rounded to the bar's corner radius. */
class InsetLayerDrawable extends LayerDrawable {

    InsetLayerDrawable(Drawable[] layers, int cornerRadius) {
        super(rounded(layers, cornerRadius));
    }

    private static Drawable[] rounded(Drawable[] layers, int cornerRadius) {
        for (Drawable layer : layers) {
            if (layer instanceof GradientDrawable && cornerRadius > 0) {
                ((GradientDrawable) layer).setCornerRadius(cornerRadius);
            }
        }
        return layers;
    }
}

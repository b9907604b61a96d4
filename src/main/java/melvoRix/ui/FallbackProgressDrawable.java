package melvoRix.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

// Progress drawable for older platforms: the given background and progress layers, each falling
// back to the matching layer of the platform's default drawable; shapes get the corner radius.
class FallbackProgressDrawable extends LayerDrawable {

    FallbackProgressDrawable(Drawable defaultDrawable, Drawable progress, Drawable background, int cornerRadius) {
        super(new Drawable[]{
                rounded(background != null ? background : layerOf(defaultDrawable, android.R.id.background), cornerRadius),
                rounded(progress != null ? progress : layerOf(defaultDrawable, android.R.id.progress), cornerRadius)});
        setId(0, android.R.id.background);
        setId(1, android.R.id.progress);
    }

    private static Drawable layerOf(Drawable drawable, int id) {
        if (drawable instanceof LayerDrawable) {
            Drawable layer = ((LayerDrawable) drawable).findDrawableByLayerId(id);
            if (layer != null) {
                return layer;
            }
        }
        return drawable != null ? drawable : new GradientDrawable();
    }

    private static Drawable rounded(Drawable drawable, int cornerRadius) {
        if (drawable instanceof GradientDrawable && cornerRadius > 0) {
            ((GradientDrawable) drawable).setCornerRadius(cornerRadius);
        }
        return drawable;
    }
}

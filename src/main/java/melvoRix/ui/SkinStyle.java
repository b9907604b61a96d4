package melvoRix.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spanned;

/**
 * The skin of a widget under the name most of the runtime uses; its code stands in
 * ActionHandler. The members below are ActionHandler's under the names its callers use.
 */
public class SkinStyle extends ActionHandler {
    public SkinStyle() {
        super();
    }

    public SkinStyle(final ActionHandler skin) {
        super(skin);
    }

    public static int scaleSize(final int dp) {
        return dpToPx(dp);
    }

    public static int scale(final int dp) {
        return dpToPx(dp);
    }

    public static int toPixels(final int dp) {
        return dpToPx(dp);
    }

    public static Drawable getDrawable(final String name) {
        return loadDrawableByName(name);
    }

    public static Drawable toDrawable(final Object image) {
        return wrapBitmapDrawable(image);
    }

    public static void reset() {
        clearCaches();
    }

    public CharSequence pag(final String text) {
        return wrapText(text);
    }

    /** ActionHandler keeps the flag private: wrapText underlines (spans) only when it is set. */
    public boolean isUnderlineText() {
        return wrapText(" ") instanceof Spanned;
    }

    public Drawable buildFormBackground() {
        return buildBackground();
    }

    public Drawable createBackground() {
        return buildBackground();
    }

    public Drawable getBackgroundDrawable() {
        return buildBackground();
    }

    public Drawable getBorderDrawable() {
        return buildStrokeDrawable();
    }

    public Drawable createDrawable() {
        return buildDrawable();
    }

    public Drawable buildBackgroundState(final boolean paddingEnabled) {
        return buildDrawableState(paddingEnabled);
    }

    public PorterDuff.Mode getTintMode() {
        return getBlendMode();
    }

    public int getTypefaceStyle() {
        return getTextStyle();
    }

    /** A copy's image, overridden or cleared (nil) by the script's attributes. */
    public void setValue(final String image) {
        setImageSource(image);
    }
}

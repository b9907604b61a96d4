/*
 * Shares one bitmap and a changing-configurations mask between drawables. newDrawable wraps the
 * same bitmap in a DensityBitmapDrawable, and the copy constructor copies both fields, keeping the
 * same bitmap reference.
 */
package melvoRix.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

final class BitmapConstantState extends Drawable.ConstantState {
    Bitmap bitmap;
    int changingConfigs;

    BitmapConstantState(BitmapConstantState state) {
        this(state.bitmap);
        this.changingConfigs = state.changingConfigs;
    }

    BitmapConstantState(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getChangingConfigurations() {
        return this.changingConfigs;
    }

    @Override
    public Drawable newDrawable() {
        return new DensityBitmapDrawable(this.bitmap);
    }
}

package melvoRix.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

class BackgroundState {
    public SkinStyle spec;
    public boolean enabled = true;
    public boolean selected;
    protected Drawable background;

    public void release() {
        if (background != null) {
            background.setCallback(null);
        }
        background = null;

        if (view != null) {
            ((ReleasableView) view).onReleased();
        }
        view = null;
    }

    public View view;

    public Drawable buildDrawable() {
        if (background != null) {
            return background;
        }

        if (spec != null) {
            Drawable background;
            if (spec.getBackgroundColor() == 0) {
                // a transparent skin is drawn with a light gray fill
                spec.setBackgroundColor(Color.LTGRAY);
                background = spec.buildBackground();
                spec.setBackgroundColor(0);
            } else {
                background = spec.buildBackground();
            }

            Drawable stroke = spec.buildStrokeDrawable();
            if (stroke != null && background != null) {
                LayerDrawable drawable = new LayerDrawable(new Drawable[] {stroke, background});

                int size = spec.getBorderSize();
                drawable.setLayerInset(1, size, size, size, size);
                background = drawable;
            }
            return background;
        }
        return null;
    }
}

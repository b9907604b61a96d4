package melvoRix.ui;

import android.view.View;
import android.view.animation.Transformation;

/** Transition type 14: the form zooms from the scale it was bound with to its own size, around the form view's centre. */
public class FormTransitionAnimation extends android.view.animation.Animation {
    private View decor;
    private View child;
    private float scale = 1f;

    public FormTransitionAnimation() {
    }

    public void bindViews(View decor, View child, float scale) {
        this.decor = decor;
        this.child = child;
        this.scale = scale > 0f ? scale : 1f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (decor == null || child == null) {
            return;
        }
        float current = scale + (1f - scale) * interpolatedTime;
        t.getMatrix().setScale(current, current, decor.getWidth() / 2f, decor.getHeight() / 2f);
    }
}

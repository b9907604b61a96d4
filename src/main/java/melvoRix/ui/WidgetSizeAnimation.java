/*
 * Animates either the height or the width of a LuaWidget between start and end values as an
 * Android Animation, and supplies a paired reverse interpolator through AnimationHost. The
 * constructor picks the dimension: mode becomes width when both heights are 0, becomes height when
 * both widths are 0, and otherwise stays -1. With mode -1, applyTransformation changes nothing.
 * The delay is stored as the animation's start offset.
 */
package melvoRix.ui;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.solvavo.api.ui.LuaWidget;

public class WidgetSizeAnimation extends Animation implements AnimationHost {
    private int mode = -1;
    private float endHeight;
    private float startHeight;
    private float endWidth;
    private float startWidth;
    private LuaWidget widget;
    private Interpolator reverseInterpolator;
    private Interpolator sourceInterpolator;
    private static int heightMode = 1;
    private static int widthMode = 0;

    public WidgetSizeAnimation(LuaWidget widget, float startWidth, float startHeight, float endWidth, float endHeight) {
        this.endHeight = endHeight;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.startWidth = startWidth;
        // The width check runs second, so when all four sizes are 0 the mode ends up as height.
        if (startHeight == endHeight && startHeight == 0.0f) {
            this.mode = widthMode;
        }
        if (startWidth == endWidth && startWidth == 0.0f) {
            this.mode = heightMode;
        }
        this.widget = widget;
    }

    @Override
    public void applyInterpolator(Interpolator in) {
        this.sourceInterpolator = in;
        // Each known interpolator maps to a counterpart. Linear gives InvertingInterpolator and
        // InvertingInterpolator gives linear. Accelerate and decelerate swap.
        // Accelerate-decelerate gives CosineInterpolator, and anything else falls back to
        // InvertingInterpolator.
        this.reverseInterpolator = in instanceof LinearInterpolator ? new InvertingInterpolator() : (in instanceof AccelerateInterpolator ? new DecelerateInterpolator() : (in instanceof DecelerateInterpolator ? new AccelerateInterpolator() : (in instanceof InvertingInterpolator ? new LinearInterpolator() : (in instanceof AccelerateDecelerateInterpolator ? new CosineInterpolator() : new InvertingInterpolator()))));
    }

    @Override
    public Animation getAnimation() {
        return this;
    }

    @Override
    public Interpolator getReverseInterpolator() {
        return this.reverseInterpolator;
    }

    @Override
    public void setDelay(long delay) {
        this.setStartOffset(delay);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (this.mode == heightMode) {
            // Linear blend from start to end. For example, start 100, end 300 and interpolatedTime
            // 0.25 give (300 - 100) * 0.25 + 100 = 150, truncated to int.
            this.widget.setHeight((int)((this.endHeight - this.startHeight) * interpolatedTime + this.startHeight));
        }
        if (this.mode == widthMode) {
            this.widget.setWidth((int)((this.endWidth - this.startWidth) * interpolatedTime + this.startWidth));
        }
    }

    @Override
    public Interpolator getAccelerator() {
        return this.sourceInterpolator;
    }

    @Override
    public long getDelay() {
        return this.getStartOffset();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}

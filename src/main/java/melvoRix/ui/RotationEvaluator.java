package melvoRix.ui;

import android.animation.TypeEvaluator;
import android.view.View;

/** Turns a view about its vertical axis as the animated angle runs from start to end. */
public class RotationEvaluator implements TypeEvaluator<Integer> {
    final View view;
    final int viewWidth;
    final float startAngle;

    public RotationEvaluator(View view, int viewWidth, float startAngle) {
        this.view = view;
        this.viewWidth = viewWidth;
        this.startAngle = startAngle;
    }

    @Override
    public Integer evaluate(float fraction, Integer start, Integer end) {
        int angle = (int) (start + fraction * (end - start));
        this.view.setPivotX(this.viewWidth / 2f);
        this.view.setRotationY(this.startAngle + angle);
        return angle;
    }
}

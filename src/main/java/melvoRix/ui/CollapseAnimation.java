package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CollapseAnimation extends Animation {
    private int measuredHeight;
    private int fullHeight;
    private View view;
    private boolean isCollapsing;
    private int startHeight;
    private int endHeight;

    public CollapseAnimation(View panelView, boolean collapsing) {
        this.view = panelView;
        this.measuredHeight = panelView.getMeasuredHeight();
        this.fullHeight = this.measuredHeight;
        this.isCollapsing = collapsing;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float progress = this.isCollapsing ? 1.0F - interpolatedTime : interpolatedTime;
        int newHeight = (int)(progress * (float)this.measuredHeight);
        this.view.scrollTo(0, newHeight);
        this.view.getLayoutParams().height = this.fullHeight - newHeight;
        if(this.isCollapsing && interpolatedTime == 1.0F) {
            this.view.scrollTo(0, 0);
            this.view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        this.view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}

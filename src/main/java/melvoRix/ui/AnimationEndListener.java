/*
 * Chains the steps of a CssViewAnimations owner. When step index ends, it plays step index+1 in
 * the same direction and posts a DelayedAnimation for index+1 with the direction flipped. The
 * start of step 0 also posts a deferred update and fires the owner's start event.
 */
package melvoRix.ui;

import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;

class AnimationEndListener
implements Animation.AnimationListener {
    final CssViewAnimations owner;
    final int index;
    final View view;
    final SparseArray views;
    final boolean reverse;

    AnimationEndListener(CssViewAnimations cssViewAnimations, int n, View view, SparseArray sparseArray, boolean bl) {
        this.owner = cssViewAnimations;
        this.index = n;
        this.view = view;
        this.views = sparseArray;
        this.reverse = bl;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        int n2 = this.index + 1;
        this.owner.playAnimation(this.view, this.views, n2, this.reverse);
        boolean bl = !this.reverse;
        this.view.post(new DelayedAnimation(this, n2, bl));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Only step 0 posts DeferredUpdate on the widget view and fires the start event, so later
        // chained steps do not repeat them.
        if (this.index == 0) {
            ((AnimationBase)this.owner).widget.getWidget().post(new DeferredUpdate(this));
            CssViewAnimations.accessFireStart(this.owner);
        }
    }
}

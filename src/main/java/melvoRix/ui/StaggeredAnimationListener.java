/*
 * Chains per-view animations. When one ends, the host plays the animation at index count - 1, and
 * a StaggerRunnable with count - 1 and the inverted reverse flag is posted to the view. When the
 * animation for the last index starts, a deferred state update is posted to the widget and the
 * host's start callback is invoked.
 */
package melvoRix.ui;

import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;

class StaggeredAnimationListener implements Animation.AnimationListener {
    final int count;
    final CssViewAnimations host;
    final SparseArray views;
    final View view;
    final boolean reverse;
    StaggeredAnimationListener(CssViewAnimations host, int count, 
                     SparseArray views, View view, boolean reverse) {
        this.host = host;
        this.count = count;
        this.views = views;
        this.view = view;
        this.reverse = reverse;
    }

    public void onAnimationEnd(Animation animation) {
        this.host.playAnimation(this.view, this.views, this.count - 1, this.reverse);
        View view1 = this.view;
        int total = this.count - 1;
        boolean bool = !this.reverse;
        StaggerRunnable staggerRunnable = new StaggerRunnable(this, total, bool);
        view1.post(staggerRunnable);
    }

    public void onAnimationRepeat(Animation animation) {}

    public void onAnimationStart(Animation animation) {
        // Only the listener whose count equals the last index, size - 1, does this start work.
        if (this.count == this.views.size() - 1) {
            // The cast requires the host to be an AnimatedView; any other CssViewAnimations throws
            // ClassCastException.
            AnimatedView wrapper = (AnimatedView) this.host;
            DeferredStateUpdate update = new DeferredStateUpdate(this);
            wrapper.view.getWidget().post(update);
            CssViewAnimations.invokeStart(this.host);
        }
    }
}

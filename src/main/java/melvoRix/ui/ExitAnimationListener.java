/*
 * Animation listener that acts only at the end of the animation. It fetches the LayoutAnimator's
 * container and sets it to GONE, which also removes it from layout; start and repeat do nothing.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

// Hides the animated container once its exit animation has slid it out.
class ExitAnimationListener implements Animation.AnimationListener {
    final LayoutAnimator animator;

    ExitAnimationListener(LayoutAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ViewGroup container = LayoutAnimator.getContainer(this.animator);
        // When the animator has no container, the end of the animation changes nothing.
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

package melvoRix.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener of one item animation of a CustomItemAnimator: when the animation ends it takes the
 * item off the animator's running list and runs the end step the subclass gives (complete,
 * onFinished or onMoveEnd, in that order of calls).
 */
public class ActionBase extends AnimatorListenerAdapter {
    final CustomItemAnimator animator;
    /** The animated item's record (a CalendarAction or BaseViewHolder). */
    final Object target;
    final Object info;

    public ActionBase(CustomItemAnimator animator, Object target) {
        this.animator = animator;
        this.target = target;
        this.info = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeListener(this);
        CustomItemAnimator.getRunningAnimations(this.animator).remove(this.target);
        complete();
    }

    public void complete() {
        onFinished();
    }

    public void onFinished() {
        onMoveEnd();
    }

    public void onMoveEnd() {
    }
}

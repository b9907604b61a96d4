/*
 * Runnable that casts the listener's owner to AnimationBase and calls onWidgetAnimationEnd on its
 * animation listener.
 */
package melvoRix.ui;

class WidgetAnimationEndTask implements Runnable {
    final AnimatorEndListener target;

    WidgetAnimationEndTask(AnimatorEndListener listener) {
        target = listener;
    }

    public void run() {
        AnimationBase self = (AnimationBase) target.owner;
        self.animationListener.onWidgetAnimationEnd();
    }
}

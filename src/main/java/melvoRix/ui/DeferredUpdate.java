/*
 * Runs later as a task. Only when the owner's fill mode is 2 does it reapply the owner's keyframes
 * with state 1 once the animation has ended.
 */
package melvoRix.ui;

class DeferredUpdate implements Runnable {

    final AnimationEndListener listener;

    DeferredUpdate(AnimationEndListener animationEndListener) {
        this.listener = animationEndListener;
    }

    @Override
    public void run() {
        if (CssViewAnimations.getFillMode(this.listener.owner) == 2) {
            CssViewAnimations.accessApplyKeyframeState(this.listener.owner, CssViewAnimations.getKeyframes(this.listener.owner), 1);
        }
    }
}

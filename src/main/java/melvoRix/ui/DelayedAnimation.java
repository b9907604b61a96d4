package melvoRix.ui;

/**
 * Runs after one step of a CSS animation played forward; once no step is left it leaves the view
 * in its end state when the fill mode asks for it, and reports the end (as StaggerRunnable does
 * for the staggered direction).
 */
public class DelayedAnimation implements Runnable {
    public AnimationEndListener animationEndListener;
    public int arg1;
    public boolean arg2;

    public DelayedAnimation() {
    }

    public DelayedAnimation(AnimationEndListener animationEndListener, int arg1, boolean arg2) {
        this.animationEndListener = animationEndListener;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        if (this.arg1 < this.animationEndListener.views.size()) {
            return;
        }
        CssViewAnimations host = this.animationEndListener.owner;
        if (CssViewAnimations.getFillMode(host) == 1) {
            CssViewAnimations.accessApplyKeyframeState(host, CssViewAnimations.getKeyframes(host), this.arg2 ? 0 : 1);
        }
        CssViewAnimations.accessFireEnd(host);
    }
}

package melvoRix.ui;

/**
 * Runs after one step of a staggered animation; once no step is left it leaves the views in
 * their end state when the fill mode asks for it, and reports the end.
 */
class StaggerRunnable implements Runnable {
    final StaggeredAnimationListener listener;
    final int remaining;
    final boolean forward;

    StaggerRunnable(StaggeredAnimationListener listener, int remaining, boolean forward) {
        this.listener = listener;
        this.remaining = remaining;
        this.forward = forward;
    }

    @Override
    public void run() {
        if (this.remaining > 0) {
            return;
        }
        CssViewAnimations host = this.listener.host;
        if (CssViewAnimations.getFillMode(host) == 1) {
            CssViewAnimations.accessApplyKeyframeState(host, CssViewAnimations.getKeyframes(host), this.forward ? 0 : 1);
        }
        CssViewAnimations.accessFireEnd(host);
    }
}

package melvoRix.ui;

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
}

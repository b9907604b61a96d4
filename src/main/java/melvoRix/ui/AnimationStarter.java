package melvoRix.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;

public class AnimationStarter implements Runnable {
    public CssViewAnimations cssViewAnimations;
    public android.util.SparseArray sparseArray;

    public AnimationStarter() {
    }

    public AnimationStarter(CssViewAnimations cssViewAnimations, android.util.SparseArray sparseArray) {
        this.cssViewAnimations = cssViewAnimations;
        this.sparseArray = sparseArray;
    }

    /** Plays the first set of the animation's sets on its widget's view (UI thread). */
    @Override
    public void run() {
        this.cssViewAnimations.playAnimation(this.cssViewAnimations.widget.getWidget(), this.sparseArray, 0, false);
    }

    /**
     * Starts the animator a widget's animation was built with (applyAnimationButDontStart); its
     * options came with the animation. Returns that animator.
     */
    public static Object startAnimations(Object arg0, AnimationBase arg1) {
        Object animator = arg1.getAnimator();
        if (animator instanceof Animator) {
            ((Animator) animator).start();
        }
        return animator;
    }

    /** Starts the animators of several widgets' animations together; returns the set playing them. */
    public static Object startAnimations(Object arg0, AnimationBase[] arg1) {
        ArrayList<Animator> animators = new ArrayList<>();
        for (AnimationBase animation : arg1) {
            if (animation != null && animation.getAnimator() instanceof Animator) {
                animators.add((Animator) animation.getAnimator());
            }
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.start();
        return animatorSet;
    }

    /** Cancels animations started together. */
    public static void cancelAll(AnimationBase[] animations) {
        for (AnimationBase animation : animations) {
            if (animation != null) {
                animation.cancelAnimation(false);
            }
        }
    }
}

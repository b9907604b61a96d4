/*
 * Relays Animator lifecycle events to a CSSObjectAnimator. On start it applies the initial
 * keyframes and fires the start callback, on repeat it runs the repeat function, and on end it
 * finishes the keyframes and fires the end callback. The start and end steps share the same
 * SparseArray of keyframe values. Each callback is skipped when it is null or LuaNil.nil.
 */
package melvoRix.ui;

import android.animation.Animator;
import android.util.Log;
import android.util.SparseArray;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;

class CssAnimatorListener implements Animator.AnimatorListener {
    final CSSObjectAnimator target;
    final SparseArray savedValues;

    CssAnimatorListener(CSSObjectAnimator cSSObjectAnimator, SparseArray sparseArray) {
        this.target = cSSObjectAnimator;
        this.savedValues = sparseArray;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A cancelled animation skips keyframe finishing and the posted end task, but the end
        // callback below still fires.
        if (!CSSObjectAnimator.isCancelled(this.target)) {
            CSSObjectAnimator.finishKeyframes(this.target, this.savedValues);
            if (((AnimationBase) this.target).handler != null) {
                ((AnimationBase) this.target).handler.post(new AnimationEndTask(this));
            }
        }
        if (((AnimationBase) this.target).onEndCallback == null || ((AnimationBase) this.target).onEndCallback == LuaNil.nil) {
            return;
        }
        AnimationBase animationBase = this.target;
        // The reported time is start plus duration times repeatCount; for example, start 1000,
        // duration 300 and repeatCount 2 give 1600.
        animationBase.fireCallback(animationBase.onEndCallback, ((AnimationBase) this.target).startTime + (((AnimationBase) this.target).duration * ((AnimationBase) this.target).repeatCount));
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        if (((AnimationBase) this.target).onRepeatCallback == null || ((AnimationBase) this.target).onRepeatCallback == LuaNil.nil) {
            return;
        }
        try {
            ((Function) ((AnimationBase) this.target).onRepeatCallback).execute(new Object[]{this.target});
        } catch (Exception e) {
            // An exception from the repeat function is logged at level 2 instead of propagating
            // into the animator.
            KonyApplication.yg().log(2, "CSSObjectAnimators", Log.getStackTraceString(e));
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // A nonzero startTime ends the handler at once, so the initial keyframes and the start
        // callback run only while startTime is 0.
        if (((AnimationBase) this.target).startTime != 0) {
            return;
        }
        if (((AnimationBase) this.target).handler != null) {
            CSSObjectAnimator cSSObjectAnimator = this.target;
            CSSObjectAnimator.applyInitialKeyframes(cSSObjectAnimator, this.savedValues, ((AnimationBase) cSSObjectAnimator).animationType);
        }
        if (((AnimationBase) this.target).onStartCallback == null || ((AnimationBase) this.target).onStartCallback == LuaNil.nil) {
            return;
        }
        AnimationBase animationBase = this.target;
        animationBase.fireCallback(animationBase.onStartCallback, ((AnimationBase) this.target).startTime);
    }
}

/*
 * Builds an AnimatorSet that holds one ValueAnimator running from 0 to 90 through a
 * RotationEvaluator bound to the given view, width and start angle, and returns the set unstarted.
 */
package melvoRix.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimationHelper {
   public static AnimatorSet createAnimatorSet(View view, int viewWidth, float startAngle) {
      RotationEvaluator rotationEvaluator = new RotationEvaluator(view, viewWidth, startAngle);
      ValueAnimator rotationAnimation = ValueAnimator.ofObject(rotationEvaluator, new Object[]{0, 90});
      AnimatorSet animationSet = new AnimatorSet();
      animationSet.playTogether(new Animator[]{rotationAnimation});
      return animationSet;
   }
}

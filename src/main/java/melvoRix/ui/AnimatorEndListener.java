/*
 * Relays the end of an animation run by a CSSObjectAnimator to that animator's handler as a
 * WidgetAnimationEndTask, and ignores cancel, repeat and start.
 */
package melvoRix.ui;

import android.animation.Animator;

class AnimatorEndListener implements Animator.AnimatorListener {
   final CSSObjectAnimator owner;

   AnimatorEndListener(CSSObjectAnimator animator) {
      this.owner = animator;
   }

   @Override
   public void onAnimationCancel(Animator animation) {
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      // With no handler the end is dropped. Posting the task, rather than running it, makes it
      // execute on the handler's thread.
      if (((AnimationBase)this.owner).handler != null) {
         ((AnimationBase)this.owner).handler.post(new WidgetAnimationEndTask(this));
      }

   }

   @Override
   public void onAnimationRepeat(Animator animation) {
   }

   @Override
   public void onAnimationStart(Animator animation) {
   }
}

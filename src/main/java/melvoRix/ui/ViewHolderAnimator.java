/*
 * ItemAnimation that runs a RecyclerView item's add or change animation from Lua tables held by
 * the view holder, and reports the start or failure to its AnimatorOwner.
 */
package melvoRix.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

class ViewHolderAnimator extends ItemAnimation {
   final AnimatorOwner owner;

   ViewHolderAnimator(AnimatorOwner owner, RecyclerView.ViewHolder viewHolder) {
      super(viewHolder);
      this.owner = owner;
   }

   @Override
   void cancelAnimation() {
      if (super.animator instanceof ObjectAnimator) {
         ((ObjectAnimator) super.animator).cancel();
      } else if (super.animator instanceof AnimatorSet) {
         AnimationUtil.cancelAll((AnimationBase[]) super.animator);
      }
   }

   @Override
   void startAnimation(ActionBase listener) {
      Object animationData = null, animConfig = null, callbacks = null;
      // State 0 reads the add target and state 2 reads the change target. Any other state, or a
      // null target, leaves the definition, config and callbacks null.
      if (actionHolder.state == 0 && actionHolder.addTarget != null) {
         animationData = actionHolder.addTarget.getTable("definition");
         callbacks = actionHolder.addTarget.getTable("callbacks");
         animConfig = actionHolder.addTarget.getTable("config");
      } else if (actionHolder.state == 2 && actionHolder.changeTarget != null) {
         animationData = actionHolder.changeTarget.getTable("definition");
         callbacks = actionHolder.changeTarget.getTable("callbacks");
         animConfig = actionHolder.changeTarget.getTable("config");
      }
      actionHolder.gestureWidget.setAnimation(animationData, animConfig, callbacks, false);
      actionHolder.gestureWidget.applyAnimationButDontStart();
      actionHolder.itemView.setAlpha(1f);
      AnimationBase animationBase = actionHolder.gestureWidget.getAnimationObject();
      // When the gesture widget produced an animation object, the listener is attached to its
      // ValueAnimator and the composed animator is stored for cancelAnimation. The owner then
      // receives callback code 2 for state 2 and code 0 for any other state. With no animation
      // object, the owner removes and cancels this item.
      if (animationBase != null) {
         ValueAnimator animator = (ValueAnimator) animationBase.getAnimator();
         animator.addListener(listener);
         super.animator = AnimationUtil.createAnimator(animConfig, animationBase);
         if (actionHolder.state != 2) {
            owner.invokeAnimationCallback(actionHolder, 0);
         } else {
            owner.invokeAnimationCallback(actionHolder, 2);
         }
      } else {
         owner.removeAndCancel(this);
      }
   }
}

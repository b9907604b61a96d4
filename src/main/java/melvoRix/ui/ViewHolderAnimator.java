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
      if (actionHolder.type == 0 && actionHolder.table != null) {
         animationData = actionHolder.table.getTable("definition");
         callbacks = actionHolder.table.getTable("callbacks");
         animConfig = actionHolder.table.getTable("config");
      } else if (actionHolder.type == 2 && actionHolder.fallbackTable != null) {
         animationData = actionHolder.fallbackTable.getTable("definition");
         callbacks = actionHolder.fallbackTable.getTable("callbacks");
         animConfig = actionHolder.fallbackTable.getTable("config");
      }
      actionHolder.animationHolder.setAnimation(animationData, animConfig, callbacks, false);
      actionHolder.animationHolder.applyAnimationButDontStart();
      actionHolder.itemView.setAlpha(1f);
      AnimationBase animationBase = actionHolder.animationHolder.getAnimationObject();
      if (animationBase != null) {
         ValueAnimator animator = (ValueAnimator) animationBase.getAnimator();
         animator.addListener(listener);
         super.animator = AnimationUtil.createAnimator(animConfig, animationBase);
         if (actionHolder.type != 2) {
            owner.invokeAnimationCallback(actionHolder, 0);
         } else {
            owner.invokeAnimationCallback(actionHolder, 2);
         }
      } else {
         owner.removeAndCancel(this);
      }
   }
}

/*
 * Drives the removal animation for one wrapped row. perform builds the animation on the holder's
 * gesture widget from the removeTarget's "definition", "config" and "callbacks" tables, and
 * registers the given task as a listener on the resulting ValueAnimator through the owner. It then
 * keeps what startAnimations returns so that end can cancel it. With no removeTarget it clears the
 * owner's current animator and removes the item at once.
 */
package melvoRix.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

class AnimatorItem extends RowViewHolder{

	final AnimatorOwner owner;
	/**
	 * Holds whatever startAnimations returned; end checks its runtime type before cancelling, and
	 * while it is null end does nothing.
	 */
	Object animator;

	AnimatorItem(AnimatorOwner owner, RecyclerView.ViewHolder delegate){
		super(delegate);
		this.owner = owner;

	}


	@Override
	public void end(){
		if (this.animator instanceof ObjectAnimator) {
			((ObjectAnimator)this.animator).cancel();
		} else if (this.animator instanceof AnimatorSet) {
			AnimationStarter.cancelAll((AnimationBase[])this.animator);
		}

	}

	@Override
	public void perform(RemoveFinishedTask actionBase){
		if (this.holder.removeTarget != null) {
			Object animationDefTable = this.holder.removeTarget.getTable("definition");
			Object animationCallbacks = this.holder.removeTarget.getTable("callbacks");
			Object widgetAnimConfig = this.holder.removeTarget.getTable("config");
			
			this.holder.gestureWidget.setAnimation(animationDefTable, widgetAnimConfig, animationCallbacks, false);
			// The animation is applied without starting, so the listener can be attached before
			// startAnimations runs it.
			this.holder.gestureWidget.applyAnimationButDontStart();

			AnimationBase animation = this.holder.gestureWidget.getAnimationObject();
			if (animation != null) {
				AnimatorOwner.setCurrentAnimator(owner, (ValueAnimator)animation.getAnimator());
				// Reads back the animator stored on the line above, so the listener lands on the
				// same ValueAnimator that startAnimations will run.
				AnimatorOwner.getCurrentAnimator(owner).addListener(actionBase);
				this.animator = AnimationStarter.startAnimations(widgetAnimConfig, animation);
			}
		} else {
			AnimatorOwner.setCurrentAnimator(owner, null);
			// Nothing is animated in this branch, so the row is removed and cancelled immediately.
			owner.removeAndCancel(this);
		}
	}
}

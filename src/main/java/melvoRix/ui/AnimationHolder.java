/*
 * Binds and unbinds the animation that a RecyclerView item's data describes, for a
 * CssItemAnimator. Binding builds the animation from the item's definition, config and callbacks
 * tables without starting it. It then stores the animation's ValueAnimator on the owner with the
 * remover attached, starts it through AnimationStarter and keeps the result in payload. Unbinding
 * cancels whatever payload holds.
 */
package melvoRix.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

class AnimationHolder extends BaseHolderWrapper {
	final CssItemAnimator owner;

	AnimationHolder(final CssItemAnimator anOwner, RecyclerView.ViewHolder aVw) {
		super(aVw);
		owner = anOwner;
	}

	@Override
	void bindItem(AnimatorRemover aRemover) {
		if (viewHolder.itemData != null) {
			Object aDefinition = viewHolder.itemData.getTable("definition");
			Object aCallbacksTable = viewHolder.itemData.getTable("callbacks");
			Object aConfigTable = viewHolder.itemData.getTable("config");
			viewHolder.listener.setAnimation(aDefinition, aConfigTable, aCallbacksTable, false);
			viewHolder.listener.applyAnimationButDontStart();
			AnimationBase anim = viewHolder.listener.getAnimationObject();
			if (anim != null) {
				// The animator is stored on the owner first, so aRemover is added to the same
				// animator the owner now holds.
				CssItemAnimator.setAnimator(owner, (ValueAnimator) anim.getAnimator());
				CssItemAnimator.getAnimator(owner).addListener(aRemover);
				payload = AnimationStarter.startAnimations(aConfigTable, anim);
			}
		} else {
			// With no item data there is nothing to animate, so the owner's animator is cleared
			// and this holder's animation is cancelled.
			CssItemAnimator.setAnimator(owner, null);
			owner.cancelAnimation(this);
		}
	}

	@Override
	void unbindItem() {
		// When payload holds neither type, including when it is null, nothing is cancelled.
		if (payload instanceof ObjectAnimator) {
			((ObjectAnimator) payload).cancel();
		} else if (payload instanceof AnimatorSet) {
			AnimationStarter.cancelAll((AnimationBase[]) payload);
		}
	}
}

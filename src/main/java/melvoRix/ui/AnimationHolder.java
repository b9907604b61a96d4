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
		if (viewHolder.animationParams != null) {
			Object aDefinition = viewHolder.animationParams.getTable("definition");
			Object aCallbacksTable = viewHolder.animationParams.getTable("callbacks");
			Object aConfigTable = viewHolder.animationParams.getTable("config");
			viewHolder.animatedView.setAnimation(aDefinition, aConfigTable, aCallbacksTable, false);
			viewHolder.animatedView.applyAnimationButDontStart();
			AnimationBase anim = viewHolder.animatedView.getAnimationObject();
			if (anim != null) {
				CssItemAnimator.setAnimator(owner, (ValueAnimator) anim.getAnimator());
				CssItemAnimator.getAnimator(owner).addListener(aRemover);
				payload = AnimationHelper.createAnimation(aConfigTable, anim);
			}
		} else {
			CssItemAnimator.setAnimator(owner, null);
			owner.cancelAnimation(this);
		}
	}

	@Override
	void unbindItem() {
		if (payload instanceof ObjectAnimator) {
			((ObjectAnimator) payload).cancel();
		} else if (payload instanceof AnimatorSet) {
			AnimationHelper.cancelAll((AnimationBase[]) payload);
		}
	}
}

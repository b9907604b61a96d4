package melvoRix.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

class AnimatorItem extends RowViewHolder{

	final AnimatorOwner owner;

	AnimatorItem(AnimatorOwner owner, RecyclerView.ViewHolder delegate){
		super(delegate);
		this.owner = owner;

	}


	@Override
	void cancelAnimator(){
		if (this.animator instanceof ObjectAnimator) {
			((ObjectAnimator)this.animator).cancel();
		} else if (this.animator instanceof AnimatorSet) {
			AnimatorSupport.cancelAll((AnimationBase[])this.animator);
		}

	}

	@Override
	void startAnimation(ActionBase actionBase){
		if (this.item.animationTable != null) {
			Object animationDefTable = this.item.animationTable.getTable("definition");
			Object animationCallbacks = this.item.animationTable.getTable("callbacks");
			Object widgetAnimConfig = this.item.animationTable.getTable("config");
			
			this.item.widget.setAnimation(animationDefTable, widgetAnimConfig, animationCallbacks, false);
			this.item.widget.applyAnimationButDontStart();

			AnimationBase animation = this.item.widget.getAnimationObject();
			if (animation != null) {
				AnimatorOwner.setCurrentAnimator(owner, (ValueAnimator)animation.getAnimator());
				AnimatorOwner.getCurrentAnimator(owner).addListener(actionBase);
				this.animator = AnimatorSupport.createAnimator(widgetAnimConfig, animation);
			}
		} else {
			AnimatorOwner.setCurrentAnimator(owner, null);
			owner.finishAnimation(this);
		}
	}
}

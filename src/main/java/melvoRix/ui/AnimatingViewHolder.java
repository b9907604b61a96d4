package melvoRix.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.vm.LuaTable;

class AnimatingViewHolder extends ViewHolderItem {
    final CssItemAnimator animator;

    AnimatingViewHolder(CssItemAnimator animator, RecyclerView.ViewHolder holder) {
        super(holder);
        this.animator = animator;
    }

    @Override
    void bindItem(AnimatorRemover listener) {
        Object definition = null;
        Object cfg = null;
        Object callbacks = null;
        LuaTable animConfig = null;
        if (this.holder.animationType == 0 && this.holder.addAnimation != null) {
            animConfig = this.holder.addAnimation;
        } else if (this.holder.animationType == 2 && this.holder.removeAnimation != null) {
            animConfig = this.holder.removeAnimation;
        }

        if (animConfig != null) {
            definition = animConfig.getTable("definition");
            callbacks = animConfig.getTable("callbacks");
            cfg = animConfig.getTable("config");
        }

        this.holder.widget.setAnimation(definition, cfg, callbacks, false);
        this.holder.widget.applyAnimationButDontStart();
        this.holder.itemView.setAlpha(1.0f);

        AnimationBase animation = this.holder.widget.getAnimationObject();
        if (animation != null) {
            ((ValueAnimator) animation.getAnimator()).addListener(listener);
            runningAnimation = CssAnimationUtils.startAnimation(cfg, animation);
            if (this.holder.animationType != 2) {
                animator.dispatchCustomAnimation(this.holder, 0);
            } else {
                animator.dispatchCustomAnimation(this.holder, 2);
            }
        } else {
            animator.cancelAnimation(this);
        }
    }

    @Override
    void unbindItem() {
        if (runningAnimation instanceof ObjectAnimator) {
            ((ObjectAnimator) runningAnimation).cancel();
        } else if (runningAnimation instanceof AnimatorSet) {
            CssAnimationUtils.cancelAnimations((AnimationBase[]) runningAnimation);
        }
    }
}

/*
 * Binds a row's animation to a recycled item view and cancels it again on unbind. bindItem picks
 * Lua tables from the holder's extra or row data according to its position and hands them to the
 * holder's listener. It then attaches the caller's AnimatorRemover to the resulting animator,
 * starts it through AnimationStarter and reports it to CssItemAnimator. With no animation object
 * it asks the animator to cancel this item instead. The started result is kept in payload so that
 * unbindItem can stop it later.
 */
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
        // Position 0 reads extraData and position 2 reads rowData; any other position, or a null
        // source, leaves all three tables null.
        if (this.viewHolder.position == 0 && this.viewHolder.extraData != null) {
            animConfig = this.viewHolder.extraData;
        } else if (this.viewHolder.position == 2 && this.viewHolder.rowData != null) {
            animConfig = this.viewHolder.rowData;
        }

        if (animConfig != null) {
            definition = animConfig.getTable("definition");
            callbacks = animConfig.getTable("callbacks");
            cfg = animConfig.getTable("config");
        }

        this.viewHolder.listener.setAnimation(definition, cfg, callbacks, false);
        this.viewHolder.listener.applyAnimationButDontStart();
        this.viewHolder.itemView.setAlpha(1.0f);

        AnimationBase animation = this.viewHolder.listener.getAnimationObject();
        if (animation != null) {
            ((ValueAnimator) animation.getAnimator()).addListener(listener);
            payload = AnimationStarter.startAnimations(cfg, animation);
            // Any position other than 2, including 1, is reported with code 0.
            if (this.viewHolder.position != 2) {
                animator.dispatchCustomAnimation(this.viewHolder, 0);
            } else {
                animator.dispatchCustomAnimation(this.viewHolder, 2);
            }
        } else {
            animator.cancelAnimation(this);
        }
    }

    @Override
    void unbindItem() {
        if (payload instanceof ObjectAnimator) {
            ((ObjectAnimator) payload).cancel();
        } else if (payload instanceof AnimatorSet) {
            AnimationStarter.cancelAll((AnimationBase[]) payload);
        }
    }
}

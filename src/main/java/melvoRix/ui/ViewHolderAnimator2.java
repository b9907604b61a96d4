/*
 * Ties a RecyclerView holder's item view to a CssItemAnimator. Binding starts the animator's
 * animation when its animation type is 1 and otherwise cancels the holder's animation. Unbinding
 * cancels any running ObjectAnimator and resets the view's translation to zero.
 */
package melvoRix.ui;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ViewHolderAnimator2 extends AbstractViewHolder {
    final View itemView;
    final CssItemAnimator animator;

    ViewHolderAnimator2(CssItemAnimator itemAnimator, RecyclerView.ViewHolder viewHolder, View itemView) {
        super(viewHolder);
        this.animator = itemAnimator;
        this.itemView = itemView;
    }

    @Override
    void bindItem(BindArgs args) {
        if (CssItemAnimator.getAnimationType(this.animator) == 1) {
            CssItemAnimator.runAnimator(this.animator, this, CssItemAnimator.getAnimator(this.animator), args);
        } else {
            this.animator.cancelAnimation(this);
        }

    }

    @Override
    void unbindItem() {
        if (this.currentAnimator instanceof ObjectAnimator) {
            ((ObjectAnimator)this.currentAnimator).cancel();
        }

        // Translation is reset after the cancel so a recycled view does not keep a partial offset
        // from an interrupted animation.
        itemView.setTranslationX(0.0F);
        itemView.setTranslationY(0.0F);
    }
}

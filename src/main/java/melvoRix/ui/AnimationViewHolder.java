/*
 * Pairs a RecyclerView view holder with the view being slid and the AnimatorOwner that runs it.
 * end() stops any running ObjectAnimator and puts the view back at zero translation. enqueue()
 * either hands this holder and the action to the owner's current animator or passes the holder to
 * the owner's removeAndCancel.
 */
package melvoRix.ui;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class AnimationViewHolder extends ItemViewHolder {
    
    final View view;
    final AnimatorOwner owner;
    /**
     * Typed as Object, so end() cancels it only when it holds an ObjectAnimator; any other value
     * is ignored there.
     */
    Object animator;

    AnimationViewHolder(AnimatorOwner itemAnimator, RecyclerView.ViewHolder viewHolder, View itemView)
    {
        super(viewHolder);
        owner = itemAnimator;
        view = itemView;
    }

    @Override
    public void end()
    {
        if (animator instanceof ObjectAnimator)
            ((ObjectAnimator)animator).cancel();
        // Translation is reset even when nothing was cancelled, so the view always returns to its
        // resting offset.
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    @Override
    public void enqueue(SlideAnimatorMoveEnd action)
    {
        // Only while the owner reports phase 1 does the action run now with the owner's current
        // animator; in any other phase the holder goes to removeAndCancel instead.
        if (AnimatorOwner.getAnimationPhase(owner) == 1)
        {
            final AnimatorOwner itemAnimator = owner;
            AnimatorOwner.runItemAnimator(itemAnimator, this, AnimatorOwner.getCurrentAnimator(itemAnimator), action);
            return;
        }
        owner.removeAndCancel(this);
    }
}

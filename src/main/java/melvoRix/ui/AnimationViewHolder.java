package melvoRix.ui;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class AnimationViewHolder extends ItemViewHolder {
    
    final View view;
    final ListItemAnimator owner;

    AnimationViewHolder(ListItemAnimator itemAnimator, RecyclerView.ViewHolder viewHolder, View itemView)
    {
        super(viewHolder);
        owner = itemAnimator;
        view = itemView;
    }

    @Override
    void reset()
    {
        if (animator instanceof ObjectAnimator)
            ((ObjectAnimator)animator).cancel();
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }

    @Override
    void runAnimation(ActionBase action)
    {
        if (ListItemAnimator.getAnimationPhase(owner) == 1)
        {
            final ListItemAnimator itemAnimator = owner;
            ListItemAnimator.delegateItemAnimation(itemAnimator, this, ListItemAnimator.getCurrentAnimator(itemAnimator), action);
            return;
        }
        owner.endItemAnimation(this);
    }
}

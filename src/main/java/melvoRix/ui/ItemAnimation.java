package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The animation of a row being added to a list: its animator, started by the item animator once
 * the row is laid out and cancelled when the row goes away.
 */
abstract class ItemAnimation extends AddAnimation {
    Object animator;
    final FlexViewHolder actionHolder;

    ItemAnimation(RecyclerView.ViewHolder holder) {
        super(holder);
        this.actionHolder = (FlexViewHolder) holder;
    }

    abstract void cancelAnimation();

    abstract void startAnimation(ActionBase listener);
}

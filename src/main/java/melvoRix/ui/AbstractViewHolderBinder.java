package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

abstract class AbstractViewHolderBinder {
    WidgetHolder2 viewHolder;
    Object payload = null;

    public AbstractViewHolderBinder(RecyclerView.ViewHolder holder) {
        viewHolder = (WidgetHolder2) holder;
    }

    // override to initialize view holder
    abstract void bindItem(AnimatorRemover metaHandler);

    // override to recycle view holder
    abstract void unbindItem();
}

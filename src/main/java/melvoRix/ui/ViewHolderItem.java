package melvoRix.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base class for items that wrap a RecyclerView view holder,
 * which is passed on to the super class.
 */
public abstract class ViewHolderItem extends AbstractViewHolderBinder{
	
    public ViewHolderItem(RecyclerView.ViewHolder delegateViewHolder) {
        super(delegateViewHolder);
    }

}
